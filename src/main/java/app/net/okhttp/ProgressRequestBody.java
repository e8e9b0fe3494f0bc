/*
 * A RequestBody whose subclasses write their content through writeContent. When a listener is set,
 * writeTo routes that output through a CountingSink so the listener hears of each chunk. wrap
 * adapts any existing RequestBody this way.
 */
package app.net.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

abstract class ProgressRequestBody extends RequestBody {

    private CountingSink.ProgressListener listener;

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Without a listener the content goes straight to OkHttp's sink, with no counting layer.
        if (listener == null) {
            writeContent(sink);
            return;
        }
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink, listener));
        writeContent(bufferedSink);
        // The buffer holds bytes until flushed; without this the last chunk would neither reach
        // the sink nor be counted.
        bufferedSink.flush();
    }

    public static ProgressRequestBody wrap(final RequestBody requestBody) {
        return new ProgressRequestBody() {
            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public void writeContent(BufferedSink sink) throws IOException {
                requestBody.writeTo(sink);
            }
        };
    }

    abstract public void writeContent(BufferedSink bufferedSink) throws IOException;

    public void setListener(CountingSink.ProgressListener listener) {
        this.listener = listener;
    }
}
