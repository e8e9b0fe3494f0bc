/*
 * Wraps an OkHttp Response as an HttpResponse. It forwards status, headers and close, and wraps
 * the request and body in the app's wrapper types on each call.
 */
package app.net.okhttp;

import http.HttpRequest;
import http.HttpResponse;
import http.HttpResponseBody;

import okhttp3.Headers;
import okhttp3.Response;

public class ResponseImpl implements HttpResponse {

    private final Response response;

    ResponseImpl(Response response) {
        this.response = response;
    }

    public static HttpResponse wrap(Response response) {
        return new ResponseImpl(response);
    }

    @Override
    public HttpRequest getRequest() {
        return HttpRequestImpl.wrap(response.request());
    }

    @Override
    public void close() {
        // Closes the underlying response body, which releases its connection.
        response.close();
    }

    @Override
    public HttpResponseBody body() {
        return ResponseBodyImpl.wrap(response.body());
    }

    @Override
    public boolean isSuccessful() {
        // True only for codes 200 to 299; for example, 204 gives true and 304 gives false.
        return response.isSuccessful();
    }

    @Override
    public String toString() {
        return response.toString();
    }

    @Override
    public Headers headers() {
        return response.headers();
    }

    @Override
    public int code() {
        return response.code();
    }
}
