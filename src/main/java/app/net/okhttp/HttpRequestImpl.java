/*
 * Wraps an OkHttp Request behind the app's HttpRequest interface. Each accessor delegates to the
 * request, and body and url are wrapped in the app's own wrapper types. The Builder forwards each
 * call to an OkHttp Request.Builder, and build hands it to the constructor, which builds the
 * immutable Request.
 */
package app.net.okhttp;

import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpRequestBuilder;
import http.RequestUrl;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequestImpl implements HttpRequest {

    protected Request request;

    HttpRequestImpl(Request request) {
        this.request = request;
    }

    HttpRequestImpl(Builder builder) {
        // OkHttp's build throws IllegalStateException when no url was set.
        request = builder.builder.build();
    }

    public static HttpRequestBuilder newBuilder() {
        return new Builder();
    }

    public static HttpRequest wrap(Request request) {
        return new HttpRequestImpl(request);
    }

    @Override
    public HttpRequestBody body() {
        // A new wrapper is made on each call; a request without a body, such as a GET, gives a
        // wrapper around null.
        return RequestBodyWrapper.wrap(request.body());
    }

    @Override
    public String method() {
        return request.method();
    }

    @Override
    public String toString() {
        return request.toString();
    }

    @Override
    public Headers headers() {
        return request.headers();
    }

    @Override
    public RequestUrl url() {
        return OkHttpRequest.wrap(request.url());
    }

    @Override
    public Request unwrap() {
        return request;
    }

    public static class Builder implements HttpRequestBuilder {

        protected final Request.Builder builder;

        public Builder() {
            this.builder = new Request.Builder();
        }

        @Override
        public HttpRequest build() {
            return new HttpRequestImpl(this);
        }

        @Override
        public HttpRequestBuilder delete() {
            builder.delete();
            return this;
        }

        @Override
        public HttpRequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        @Override
        public HttpRequestBuilder postBody(HttpRequestBody body) {
            // Unwraps the app body to an OkHttp RequestBody. Like get and delete, this sets the
            // method, and the last method call wins.
            builder.post(body.unwrap());
            return this;
        }

        @Override
        public HttpRequestBuilder url(RequestUrl url) {
            builder.url(url.unwrap());
            return this;
        }

        @Override
        public HttpRequestBuilder post(RequestBody requestBody) {
            builder.post(requestBody);
            return this;
        }

        @Override
        public HttpRequestBuilder addHeader(String key, String value) {
            // Appends rather than replaces, so repeating a name sends several headers with that
            // name.
            builder.addHeader(key, value);
            return this;
        }

        @Override
        public HttpRequestBuilder get() {
            builder.get();
            return this;
        }
    }

}
