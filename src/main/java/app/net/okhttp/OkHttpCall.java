/*
 * Wraps one OkHttp call; execute runs it on the calling thread and wraps the response.
 */
package app.net.okhttp;

import http.HttpCall;
import http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;

public class OkHttpCall implements HttpCall {

    final private Call call;

    OkHttpCall(Call call) {
        this.call = call;
    }

    public static HttpCall create(Call call) {
        return new OkHttpCall(call);
    }

    @Override
    public HttpResponse execute() throws IOException {
        // OkHttp allows a call to execute only once.
        return ResponseImpl.wrap(call.execute());
    }
}
