// Stand-in for the chat SDK's ChatUi (the SDK cannot be had here; reaching a live agent is a
// service): a chat UI made for a context is ready at once and hands its client to onReady.
package chatui;

import android.content.Context;

public class ChatUi {
  private final ChatUiConfiguration configuration;

  private ChatUi(ChatUiConfiguration configuration) {
    this.configuration = configuration;
  }

  public static ChatUi create(ChatUiConfiguration configuration) {
    return new ChatUi(configuration);
  }

  public Result withContext(Context context) {
    return new Result(new ChatUiClient(configuration));
  }

  public interface ReadyHandler {
    void handleResult(Result result, ChatUiClient client);
  }

  public interface ErrorHandler {
    void handleError(Result result, Throwable throwable);
  }

  public static class Result {
    private final ChatUiClient client;

    private Result(ChatUiClient client) {
      this.client = client;
    }

    public Result onReady(ReadyHandler handler) {
      handler.handleResult(this, client);
      return this;
    }

    // Nothing fails here, so the handler is never called.
    public Result onError(ErrorHandler handler) {
      return this;
    }
  }
}
