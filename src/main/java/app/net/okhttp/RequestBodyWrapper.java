/*
 * Wraps an OkHttp RequestBody as an HttpRequestBody. When that body is a ProgressRequestBody, it
 * registers itself as the progress listener and turns byte increments into running totals for an
 * upload listener.
 */
package app.net.okhttp;

import http.HttpMediaType;
import http.HttpRequestBody;

import java.io.IOException;

import okhttp3.RequestBody;

public class RequestBodyWrapper implements HttpRequestBody, CountingSink.ProgressListener {

    private final RequestBody body;
    private HttpRequestBody.UploadProgressListener listener;
    private long bytesWritten;

    private RequestBodyWrapper(RequestBody body) {
        this.body = body;
    }

    @Override
    public void setListener(HttpRequestBody.UploadProgressListener listener) {
        this.listener = listener;
        // A plain RequestBody cannot count bytes, so in that case the listener is stored but never
        // called.
        if (body instanceof ProgressRequestBody) {
            ((ProgressRequestBody) body).setListener(this);
        }
    }

    @Override
    public void onProgress(long increment) throws IOException {
        // Running total: increments of 8192 then 1808 on a 10000-byte body report 8192 of 10000,
        // then 10000 of 10000.
        bytesWritten += increment;
        if (listener != null) {
            listener.onUploadProgress(bytesWritten, contentLength());
        }
    }

    public static RequestBodyWrapper create(HttpMediaType mediaType, byte[] content, int offset, int byteCount) {
        return wrap(ProgressRequestBody.wrap(RequestBody.create(mediaType.unwrap(), content, offset, byteCount)));
    }

    public static RequestBodyWrapper wrap(RequestBody body) {
        return new RequestBodyWrapper(body);
    }

    @Override
    public RequestBody unwrap() {
        return body;
    }

    public long contentLength() throws IOException {
        return body.contentLength();
    }
}
