/*
 * Adapts an OkHttp client to the app's HttpClient interface. The Builder configures an
 * OkHttpClient.Builder and build wraps the result. newCall turns a wrapped request back into an
 * OkHttp call and wraps that as an HttpCall. toBuilder starts from the existing client's settings.
 */
package app.net.okhttp;

import http.HttpCall;
import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientImpl implements HttpClient {

    protected final OkHttpClient client;

    HttpClientImpl(OkHttpClient client) {
        this.client = client;
    }

    public static HttpClientBuilder newBuilder() {
        return new Builder();
    }

    @Override
    public HttpClientBuilder toBuilder() {
        return new Builder(this);
    }

    @Override
    public HttpCall newCall(HttpRequest request) {
        return OkHttpCall.create(client.newCall(request.unwrap()));
    }

    public static class Builder implements HttpClientBuilder {

        protected final OkHttpClient.Builder builder;

        public Builder() {
            builder = new OkHttpClient.Builder();
        }

        protected Builder(HttpClientImpl client) {
            // OkHttp's newBuilder copies this client's settings, so changes made here affect only
            // the new client.
            builder = client.client.newBuilder();
        }

        @Override
        public HttpClient build() {
            return new HttpClientImpl(builder.build());
        }

        @Override
        public HttpClientBuilder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        @Override
        public HttpClientBuilder timeout(long timeout, TimeUnit timeUnit) {
            // Only the read timeout is set; connect and write timeouts keep their current values.
            builder.readTimeout(timeout, timeUnit);
            return this;
        }
    }
}
