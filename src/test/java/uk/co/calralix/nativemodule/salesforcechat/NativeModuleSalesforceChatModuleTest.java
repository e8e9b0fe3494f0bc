/*
 * Tests the NativeModuleSalesforceChat React module as the started app registers it. configure
 * stores the deployment ids. identify turns a map of entities into chat entities with fields.
 * clean drops them. showChat builds the chat UI configuration and starts the chat on the current
 * activity. Every call answers through a Promise, which the Result class records.
 * ChatUiClient.getStarted returns the client started last, so the tests can read what reached the
 * chat classes.
 */
package uk.co.calralix.nativemodule.salesforcechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import chatconfig.ChatConfiguration;
import chatentity.ChatEntity;
import chatentity.ChatEntityField;
import chatui.ChatUiClient;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uk.co.calralix.android.app.MainActivity;
import uk.co.calralix.android.app.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class NativeModuleSalesforceChatModuleTest {

  /**
   * On resolve only value is set and on reject only message, so a test checks both to tell which
   * happened.
   */
  private static class Result implements Promise {
    Object value;
    String message;

    @Override
    public void resolve(Object value) {
      this.value = value;
    }

    @Override
    public void reject(String code, String message) {
      this.message = message;
    }
  }

  // The module as JavaScript reaches it in the started app.
  private final NativeModuleSalesforceChatModule module = (NativeModuleSalesforceChatModule)
      ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
          .getReactInstanceManager().getNativeModule("NativeModuleSalesforceChat");
  /**
   * Built when the test instance is made, so it is the activity on which showChat is expected to
   * start the chat.
   */
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  private Result configure() {
    Result result = new Result();
    module.configure(new ReadableMap(Map.of("orgId", "org", "buttonId", "button",
        "deploymentId", "deployment", "liveAgentPod", "pod")), result);
    return result;
  }

  private Result identify(Map<String, ?> entities) {
    Result result = new Result();
    module.identify(new ReadableMap(Map.of("entities", entities)), result);
    return result;
  }

  /**
   * Expects showChat to resolve with true and to start the chat on the test's activity, then
   * returns the inner chat configuration for further checks.
   */
  private ChatConfiguration showChat(Map<String, ?> options) {
    Result result = new Result();
    module.showChat(new ReadableMap(options), result);
    assertEquals(true, result.value);
    assertSame(activity, ChatUiClient.getStarted().getActivity());
    return ChatUiClient.getStarted().getConfiguration().getChatConfiguration();
  }

  @Test
  public void configuredShowChatStartsChatOnCurrentActivityWithFlagsDefaultingTrue() {
    assertEquals(true, configure().value);
    // No options are given, so both flags checked below hold their defaults; no identify call was
    // made, so no entities exist.
    ChatConfiguration configuration = showChat(Map.of());
    ChatUiClient client = ChatUiClient.getStarted();
    assertTrue(client.getConfiguration().isDisablePreChatView());
    assertTrue(client.getConfiguration().isDefaultToMinimized());
    assertEquals("org", configuration.getOrgId());
    assertEquals("button", configuration.getButtonId());
    assertEquals("deployment", configuration.getDeploymentId());
    assertEquals("pod", configuration.getLiveAgentPod());
    assertTrue(configuration.getEntities().isEmpty());
  }

  @Test
  public void identifyKeepsOneEntityPerEntryWithItsFieldsForShowChat() {
    configure();
    // Entity id maps to links, transcript field and fields; each field name maps to its label,
    // optional value and find, create and exact-match flags.
    assertEquals(true, identify(Map.of(
        "contact", Map.of("linkToEntityName", "Case", "linkToEntityField", "ContactId",
            "saveToTranscript", "Contact", "fields", Map.of(
                "Email", Map.of("label", "Email", "value", "a@b.c", "doFind", true,
                    "doCreate", true, "isExactMatch", true))),
        "case", Map.of("fields", Map.of("Subject", Map.of("label", "Subject"))))).value);
    // An explicit false overrides the default of true.
    ChatConfiguration configuration = showChat(Map.of("disablePreChatView", false));
    assertFalse(ChatUiClient.getStarted().getConfiguration().isDisablePreChatView());
    assertEquals(2, configuration.getEntities().size());
    // Two entities with one field each give two field data entries in the configuration's own
    // list.
    assertEquals(2, configuration.getEntityFields().size());
    // Map.of keeps no order, so each entity is recognised by its id rather than by its position.
    for (ChatEntity entity : configuration.getEntities()) {
      ChatEntityField field = entity.getChatEntityFields().get(0);
      assertEquals(1, entity.getChatEntityFields().size());
      assertTrue(configuration.getEntityFields().contains(field.getData()));
      assertTrue(field.getData().isDisplayed());
      if (entity.getId().equals("contact")) {
        assertEquals("Case", entity.getLinkToEntityName());
        assertEquals("ContactId", entity.getLinkToEntityField());
        assertEquals("Contact", entity.getSaveToTranscript());
        assertEquals("Email", field.getId());
        assertEquals("a@b.c", field.getData().getValue());
        assertTrue(field.doFind() && field.doCreate() && field.isExactMatch());
      } else {
        assertEquals("Subject", field.getData().getLabel());
        // The case field gave only a label, so its value is null and all three flags are false.
        assertNull(field.getData().getValue());
        assertFalse(field.doFind() || field.doCreate() || field.isExactMatch());
      }
    }
  }

  @Test
  public void cleanDropsEntities() {
    configure();
    identify(Map.of("case", Map.of("fields", Map.of("Subject", Map.of("label", "Subject")))));
    Result result = new Result();
    module.clean(result);
    assertEquals(true, result.value);
    // The configuration survives clean, so showChat still starts, now with no entities.
    assertTrue(showChat(Map.of()).getEntities().isEmpty());
  }

  @Test
  public void fieldWithoutLabelRejectsAndClearsEntities() {
    configure();
    identify(Map.of("case", Map.of("fields", Map.of("Subject", Map.of("label", "Subject")))));
    // A field with a value but no label rejects, and the entities from the earlier successful
    // identify are dropped as well.
    Result result = identify(Map.of("case", Map.of("fields", Map.of("Subject", Map.of("value", "x")))));
    assertNull(result.value);
    assertEquals("Salesforce chat identity entity field missing label", result.message);
    assertTrue(showChat(Map.of()).getEntities().isEmpty());
  }

  @Test
  public void showChatWithoutConfigureRejects() {
    Result result = new Result();
    module.showChat(new ReadableMap(Map.of()), result);
    // Without configure the call is rejected and nothing is resolved.
    assertNull(result.value);
    assertEquals("Salesforce chat not configured", result.message);
  }
}
