package http;

import okhttp3.Headers;

public interface HttpMultipartBodyBuilder {

    HttpMultipartBodyBuilder addFormField(String name, String value);

    HttpMultipartBodyBuilder addPart(Headers headers, HttpRequestBody body);

    HttpRequestBody build();

    HttpMultipartBodyBuilder setType(HttpMediaType mediaType);
}
