/*
 * Passes each write on to a wrapped Okio sink, then reports that write's byte count to a listener.
 */
package app.net.okhttp;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class CountingSink extends ForwardingSink {

    private final ProgressListener listener;

    public CountingSink(Sink delegate, ProgressListener listener) {
        super(delegate);
        this.listener = listener;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // Reported only after the delegate write returns, so a write that fails reports nothing.
        listener.onProgress(byteCount);
    }

    interface ProgressListener {
        void onProgress(long increment) throws IOException;
    }
}
