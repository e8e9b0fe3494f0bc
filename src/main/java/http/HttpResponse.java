package http;

import okhttp3.Headers;

public interface HttpResponse {

    HttpRequest getRequest();

    void close();

    HttpResponseBody body();

    boolean isSuccessful();

    Headers headers();

    int code();
}
