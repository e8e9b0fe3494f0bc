// Stand-in for the chat SDK's ChatUiConfiguration (the SDK cannot be had here): keeps the chat
// configuration and the pre-chat and minimised flags handed to its builder.
package chatui;

import chatconfig.ChatConfiguration;

public class ChatUiConfiguration {
  private final ChatConfiguration chatConfiguration;
  private final boolean disablePreChatView;
  private final boolean defaultToMinimized;

  private ChatUiConfiguration(Builder builder) {
    chatConfiguration = builder.chatConfiguration;
    disablePreChatView = builder.disablePreChatView;
    defaultToMinimized = builder.defaultToMinimized;
  }

  public ChatConfiguration getChatConfiguration() {
    return chatConfiguration;
  }

  public boolean isDisablePreChatView() {
    return disablePreChatView;
  }

  public boolean isDefaultToMinimized() {
    return defaultToMinimized;
  }

  public static class Builder {
    private ChatConfiguration chatConfiguration;
    private boolean disablePreChatView;
    private boolean defaultToMinimized;

    public Builder setChatConfiguration(ChatConfiguration chatConfiguration) {
      this.chatConfiguration = chatConfiguration;
      return this;
    }

    public Builder setDisablePreChatView(boolean disablePreChatView) {
      this.disablePreChatView = disablePreChatView;
      return this;
    }

    public Builder setDefaultToMinimized(boolean defaultToMinimized) {
      this.defaultToMinimized = defaultToMinimized;
      return this;
    }

    public ChatUiConfiguration build() {
      return new ChatUiConfiguration(this);
    }
  }
}
