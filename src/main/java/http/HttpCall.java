package http;

import java.io.IOException;

public interface HttpCall {

    HttpResponse execute() throws IOException;
}
