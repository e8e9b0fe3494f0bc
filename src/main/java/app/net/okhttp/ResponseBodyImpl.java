/*
 * Delegates each read method to a wrapped OkHttp ResponseBody.
 */
package app.net.okhttp;

import http.HttpResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import okhttp3.ResponseBody;

public class ResponseBodyImpl implements HttpResponseBody {

    private final ResponseBody body;

    ResponseBodyImpl(ResponseBody body) {
        this.body = body;
    }

    public static HttpResponseBody wrap(ResponseBody body) {
        return new ResponseBodyImpl(body);
    }

    @Override
    public InputStream byteStream() {
        // The caller must close the returned stream.
        return body.byteStream();
    }

    @Override
    public String string() throws IOException {
        // Reads the whole body into memory and closes it; OkHttp bodies can be consumed only once,
        // so a later read fails.
        return body.string();
    }

    @Override
    public void close() {
        body.close();
    }

    @Override
    public Reader charStream() {
        return body.charStream();
    }
}
