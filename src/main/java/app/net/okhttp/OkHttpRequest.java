/*
 * Wraps an OkHttp HttpUrl as a RequestUrl, exposing its parts through getters and building new
 * urls through the nested Builder around HttpUrl.Builder. toBuilder copies every part of the
 * wrapped url into a fresh Builder. newBuilder resolves a link against the wrapped url, and
 * fromUrl parses a string and copies it the same way. equals and hashCode both rest on the wrapped
 * HttpUrl.
 */
package app.net.okhttp;

import http.RequestUrl;
import http.RequestUrlBuilder;

import java.util.List;

import okhttp3.HttpUrl;

public class OkHttpRequest implements RequestUrl {

    private HttpUrl delegate;

    protected OkHttpRequest(HttpUrl delegate) {
        this.delegate = delegate;
    }

    /**
     * Fills a new builder by passing the getter values into the setters in the pairing written
     * here. Path segments are added one by one.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.setScheme(this.getScheme());
        builder.setEncodedUsername(this.getEncodedUsername());
        builder.setEncodedPassword(this.getEncodedPassword());
        builder.setHost(this.getHost());
        // The port is always set explicitly, including the scheme default that HttpUrl reports
        // when the url names no port.
        builder.setPort(this.getPort());
        builder.addEncodedPathSegments(this.getEncodedPathSegments());
        builder.setEncodedQuery(this.getEncodedQuery());
        builder.setEncodedFragment(this.getEncodedFragment());
        return builder;
    }

    public static OkHttpRequest wrap(HttpUrl url) {
        return new OkHttpRequest(url);
    }

    @Override
    public HttpUrl unwrap() {
        return delegate;
    }

    public String getEncodedFragment() {
        return delegate.encodedFragment();
    }

    public String getEncodedPassword() {
        return delegate.encodedPassword();
    }

    public List<String> getEncodedPathSegments() {
        return delegate.encodedPathSegments();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any RequestUrl, from any implementation, whose unwrapped value equals this
        // HttpUrl; a null argument gives false.
        return obj instanceof RequestUrl && delegate.equals(((RequestUrl) obj).unwrap());
    }

    public String getEncodedQuery() {
        return delegate.encodedQuery();
    }

    public String getEncodedUsername() {
        return delegate.encodedUsername();
    }

    public String getHost() {
        return delegate.host();
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal wrappers hold equal HttpUrl values.
        return delegate.hashCode();
    }

    @Override
    public Builder newBuilder(String link) {
        try {
            // HttpUrl resolves the link relative to the wrapped url, so a relative path keeps this
            // url's scheme and host.
            HttpUrl.Builder builder = delegate.newBuilder(link);
            return builder == null ? null : new Builder(builder);
        } catch (IllegalArgumentException e) {
            // Return null for an unresolvable link
            return null;
        }
    }

    public int getPort() {
        return delegate.port();
    }

    public String getScheme() {
        return delegate.scheme();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static class Builder implements RequestUrlBuilder {

        /**
         * Mutable state shared by all setters; build reads it without resetting it, so one Builder
         * can build several urls.
         */
        private HttpUrl.Builder builder;

        public Builder() {
            builder = new HttpUrl.Builder();
        }

        public RequestUrlBuilder addEncodedPathSegments(List<String> encodedPathSegments) {
            // Path segments are added in list order. A null list throws NullPointerException.
            for (String s : encodedPathSegments) {
                addEncodedPathSegment(s);
            }
            return this;
        }

        Builder(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        @Override
        public RequestUrl build() {
            // HttpUrl.Builder throws IllegalStateException when the scheme or host is missing.
            return new OkHttpRequest(builder.build());
        }

        @Override
        public RequestUrlBuilder addParameter(String name, String value) {
            // Encodes the name and value and appends them; an existing parameter with the same
            // name is kept.
            builder.addQueryParameter(name, value);
            return this;
        }

        @Override
        public RequestUrlBuilder fromUrl(String url) {
            // Ignores this builder's state and returns a fresh builder taken from the parsed url, or
            // null for a url that does not parse.
            HttpUrl parsed = HttpUrl.parse(url);
            return parsed == null ? null : OkHttpRequest.wrap(parsed).toBuilder();
        }

        public RequestUrlBuilder addEncodedPathSegment(String encodedPathSegment) {
            builder.addEncodedPathSegment(encodedPathSegment);
            return this;
        }

        public RequestUrlBuilder setEncodedFragment(String encodedFragment) {
            builder.encodedFragment(encodedFragment);
            return this;
        }

        public RequestUrlBuilder setEncodedPassword(String encodedPassword) {
            builder.encodedPassword(encodedPassword);
            return this;
        }

        public RequestUrlBuilder setEncodedQuery(String encodedQuery) {
            builder.encodedQuery(encodedQuery);
            return this;
        }

        public RequestUrlBuilder setEncodedUsername(String encodedUsername) {
            builder.encodedUsername(encodedUsername);
            return this;
        }

        public RequestUrlBuilder setHost(String host) {
            // HttpUrl.Builder checks and canonicalizes the host and throws
            // IllegalArgumentException if it is invalid.
            builder.host(host);
            return this;
        }

        public RequestUrlBuilder setPort(int port) {
            // HttpUrl.Builder rejects ports outside 1 to 65535 with IllegalArgumentException.
            builder.port(port);
            return this;
        }

        public RequestUrlBuilder setScheme(String scheme) {
            // HttpUrl.Builder accepts only http and https, case-insensitively, and throws
            // IllegalArgumentException otherwise.
            builder.scheme(scheme);
            return this;
        }
    }
}
