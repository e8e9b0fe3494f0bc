package http;

import okhttp3.RequestBody;

public interface HttpRequestBuilder {

    HttpRequest build();

    HttpRequestBuilder delete();

    HttpRequestBuilder url(String url);

    HttpRequestBuilder postBody(HttpRequestBody body);

    HttpRequestBuilder url(RequestUrl url);

    HttpRequestBuilder post(RequestBody requestBody);

    HttpRequestBuilder addHeader(String key, String value);

    HttpRequestBuilder get();
}
