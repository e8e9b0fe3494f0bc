package http;

import okhttp3.MediaType;

public interface HttpMediaType {

    MediaType unwrap();

    String getSubtype();
}
