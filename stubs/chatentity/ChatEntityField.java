// Stand-in for the chat SDK's ChatEntityField (the SDK cannot be had here): keeps the id, data
// and find / create / exact-match flags handed to its builder.
package chatentity;

public class ChatEntityField {
  private final String id;
  private final ChatEntityFieldData data;
  private final boolean doFind;
  private final boolean doCreate;
  private final boolean isExactMatch;

  private ChatEntityField(String id, ChatEntityFieldData data, Builder builder) {
    this.id = id;
    this.data = data;
    doFind = builder.doFind;
    doCreate = builder.doCreate;
    isExactMatch = builder.isExactMatch;
  }

  public String getId() {
    return id;
  }

  public ChatEntityFieldData getData() {
    return data;
  }

  public boolean doFind() {
    return doFind;
  }

  public boolean doCreate() {
    return doCreate;
  }

  public boolean isExactMatch() {
    return isExactMatch;
  }

  public static class Builder {
    private boolean doFind;
    private boolean doCreate;
    private boolean isExactMatch;

    public Builder doFind(boolean doFind) {
      this.doFind = doFind;
      return this;
    }

    public Builder doCreate(boolean doCreate) {
      this.doCreate = doCreate;
      return this;
    }

    public Builder isExactMatch(boolean isExactMatch) {
      this.isExactMatch = isExactMatch;
      return this;
    }

    public ChatEntityField build(String id, ChatEntityFieldData data) {
      return new ChatEntityField(id, data, this);
    }
  }
}
