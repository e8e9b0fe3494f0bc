// Stand-in for the chat SDK's chat UI client (the SDK cannot be had here; reaching a live agent is
// a service): keeps the configuration it was made with and the activity the chat was started on.
package chatui;

import android.app.Activity;

public class ChatUiClient {
  private static ChatUiClient started;
  private final ChatUiConfiguration configuration;
  private Activity activity;

  ChatUiClient(ChatUiConfiguration configuration) {
    this.configuration = configuration;
  }

  public void startChat(Activity activity) {
    this.activity = activity;
    started = this;
  }

  // The client whose chat was started last, or null.
  public static ChatUiClient getStarted() {
    return started;
  }

  public ChatUiConfiguration getConfiguration() {
    return configuration;
  }

  public Activity getActivity() {
    return activity;
  }
}
