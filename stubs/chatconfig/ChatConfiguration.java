// Stand-in for the chat SDK's ChatConfiguration (the SDK cannot be had here): keeps the
// deployment's ids and the entities and field data handed to its builder.
package chatconfig;

import chatentity.ChatEntity;
import chatentity.ChatEntityFieldData;
import java.util.List;

public class ChatConfiguration {
  private final String orgId;
  private final String buttonId;
  private final String deploymentId;
  private final String liveAgentPod;
  private final List<ChatEntityFieldData> entityFields;
  private final List<ChatEntity> entities;

  private ChatConfiguration(Builder builder) {
    orgId = builder.orgId;
    buttonId = builder.buttonId;
    deploymentId = builder.deploymentId;
    liveAgentPod = builder.liveAgentPod;
    entityFields = builder.entityFields;
    entities = builder.entities;
  }

  public String getOrgId() {
    return orgId;
  }

  public String getButtonId() {
    return buttonId;
  }

  public String getDeploymentId() {
    return deploymentId;
  }

  public String getLiveAgentPod() {
    return liveAgentPod;
  }

  public List<ChatEntityFieldData> getEntityFields() {
    return entityFields;
  }

  public List<ChatEntity> getEntities() {
    return entities;
  }

  public static class Builder {
    private final String orgId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;
    private List<ChatEntityFieldData> entityFields = List.of();
    private List<ChatEntity> entities = List.of();

    public Builder(String orgId, String buttonId, String deploymentId, String liveAgentPod) {
      this.orgId = orgId;
      this.buttonId = buttonId;
      this.deploymentId = deploymentId;
      this.liveAgentPod = liveAgentPod;
    }

    public Builder setEntityFields(List<ChatEntityFieldData> entityFields) {
      this.entityFields = entityFields;
      return this;
    }

    public Builder setEntities(List<ChatEntity> entities) {
      this.entities = entities;
      return this;
    }

    public ChatConfiguration build() {
      return new ChatConfiguration(this);
    }
  }
}
