package http;

public interface RequestUrlBuilder {

    RequestUrl build();

    RequestUrlBuilder addParameter(String name, String value);

    RequestUrlBuilder fromUrl(String url);
}
