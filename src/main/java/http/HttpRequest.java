package http;

import okhttp3.Headers;
import okhttp3.Request;

public interface HttpRequest {

    HttpRequestBody body();

    String method();

    Headers headers();

    RequestUrl url();

    Request unwrap();
}
