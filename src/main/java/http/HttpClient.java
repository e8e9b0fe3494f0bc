package http;

public interface HttpClient {

    HttpClientBuilder toBuilder();

    HttpCall newCall(HttpRequest request);
}
