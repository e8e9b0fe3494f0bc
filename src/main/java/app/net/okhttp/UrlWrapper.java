package app.net.okhttp;

import http.HttpMediaType;

import okhttp3.MediaType;

/**
 * Presents an OkHttp MediaType as an HttpMediaType. Equality, hashCode and toString follow the
 * wrapped value.
 */
public class UrlWrapper implements HttpMediaType {

    private final MediaType url;

    private UrlWrapper(MediaType url) {
        this.url = url;
    }

    /**
     * Can return null: wrap maps a null parse result to null.
     */
    public static UrlWrapper parse(String urlString) {
        return wrap(MediaType.parse(urlString));
    }

    public static UrlWrapper wrap(MediaType url) {
        // A null input gives null, not a wrapper around null.
        if (url == null) {
            return null;
        }
        return new UrlWrapper(url);
    }

    @Override
    public MediaType unwrap() {
        return url;
    }

    @Override
    public String getHost() {
        return url.subtype();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HttpMediaType && url.equals(((HttpMediaType) obj).unwrap());
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url.toString();
    }

}
