// Stand-in for the chat SDK's ChatEntity (the SDK cannot be had here): keeps the id, fields,
// link and transcript field handed to its builder.
package chatentity;

import java.util.ArrayList;
import java.util.List;

public class ChatEntity {
  private final String id;
  private final List<ChatEntityField> chatEntityFields;
  private final String linkToEntityName;
  private final String linkToEntityField;
  private final String saveToTranscript;

  private ChatEntity(String id, Builder builder) {
    this.id = id;
    chatEntityFields = new ArrayList<>(builder.chatEntityFields);
    linkToEntityName = builder.linkToEntityName;
    linkToEntityField = builder.linkToEntityField;
    saveToTranscript = builder.saveToTranscript;
  }

  public String getId() {
    return id;
  }

  public List<ChatEntityField> getChatEntityFields() {
    return chatEntityFields;
  }

  public String getLinkToEntityName() {
    return linkToEntityName;
  }

  public String getLinkToEntityField() {
    return linkToEntityField;
  }

  public String getSaveToTranscript() {
    return saveToTranscript;
  }

  public static class Builder {
    private final List<ChatEntityField> chatEntityFields = new ArrayList<>();
    private String linkToEntityName;
    private String linkToEntityField;
    private String saveToTranscript;

    public Builder addChatEntityField(ChatEntityField field) {
      chatEntityFields.add(field);
      return this;
    }

    public Builder setLinkToEntity(String name, String field) {
      linkToEntityName = name;
      linkToEntityField = field;
      return this;
    }

    public Builder setSaveToTranscript(String field) {
      saveToTranscript = field;
      return this;
    }

    public ChatEntity build(String id) {
      return new ChatEntity(id, this);
    }
  }
}
