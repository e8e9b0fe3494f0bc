package http;

import okhttp3.HttpUrl;

public interface RequestUrl {

    HttpUrl unwrap();

    RequestUrlBuilder newBuilder(String link);
}
