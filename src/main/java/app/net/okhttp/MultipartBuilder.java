/*
 * Collects multipart parts in an OkHttp MultipartBody.Builder and returns the finished body
 * wrapped so that upload progress can be reported.
 */
package app.net.okhttp;

import http.HttpMediaType;
import http.HttpMultipartBodyBuilder;
import http.HttpRequestBody;

import okhttp3.Headers;
import okhttp3.MultipartBody;

public class MultipartBuilder implements HttpMultipartBodyBuilder {

    private MultipartBody.Builder builder;

    public MultipartBuilder() {
        builder = new MultipartBody.Builder();
    }

    @Override
    public MultipartBuilder addFormField(String name, String value) {
        builder.addFormDataPart(name, value);
        return this;
    }

    @Override
    public MultipartBuilder addPart(Headers headers, HttpRequestBody body) {
        builder.addPart(headers, body.unwrap());
        return this;
    }

    @Override
    public RequestBodyWrapper build() {
        // The ProgressRequestBody layer lets a listener set on the returned wrapper count written
        // bytes; OkHttp throws IllegalStateException if no part was added.
        return RequestBodyWrapper.wrap(ProgressRequestBody.wrap(builder.build()));
    }

    @Override
    public MultipartBuilder setType(HttpMediaType mediaType) {
        builder.setType(mediaType.unwrap());
        return this;
    }
}
