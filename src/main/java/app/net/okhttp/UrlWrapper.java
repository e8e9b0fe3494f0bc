/*
 * Wraps an OkHttp MediaType as an HttpMediaType; parse and wrap return null instead of a wrapper
 * when no media type is available.
 */
package app.net.okhttp;

import http.HttpMediaType;

import okhttp3.MediaType;

public class UrlWrapper implements HttpMediaType {

    private final MediaType mediaType;

    private UrlWrapper(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static UrlWrapper parse(String mediaType) {
        // MediaType.parse returns null for a malformed string, so this returns null rather than
        // throwing.
        return wrap(MediaType.parse(mediaType));
    }

    public static UrlWrapper wrap(MediaType mediaType) {
        if (mediaType == null) {
            return null;
        }
        return new UrlWrapper(mediaType);
    }

    @Override
    public MediaType unwrap() {
        return mediaType;
    }

    @Override
    public String getSubtype() {
        return mediaType.subtype();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares unwrapped values, so wrappers from any HttpMediaType implementation can be
        // equal.
        return obj instanceof HttpMediaType && mediaType.equals(((HttpMediaType) obj).unwrap());
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }

}
