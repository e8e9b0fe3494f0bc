package http;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public interface HttpResponseBody {

    InputStream byteStream();

    String string() throws IOException;

    void close();

    Reader charStream();
}
