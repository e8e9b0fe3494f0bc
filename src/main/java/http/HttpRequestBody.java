package http;

import okhttp3.RequestBody;

public interface HttpRequestBody {

    void setListener(UploadProgressListener listener);

    RequestBody unwrap();

    interface UploadProgressListener {
        void onUploadProgress(long bytesWritten, long contentLength);
    }
}
