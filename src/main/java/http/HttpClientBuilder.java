package http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public interface HttpClientBuilder {

    HttpClient build();

    HttpClientBuilder addInterceptor(Interceptor interceptor);

    HttpClientBuilder timeout(long timeout, TimeUnit timeUnit);
}
