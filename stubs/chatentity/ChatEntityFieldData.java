// Stand-in for the chat SDK's ChatEntityFieldData (the SDK cannot be had here): keeps the label,
// the value if one is given, whether it is displayed, and the names it is given.
package chatentity;

public class ChatEntityFieldData {
  private final String label;
  private final String value;
  private final boolean displayed;
  private final String[] names;

  public ChatEntityFieldData(String label, String value, boolean displayed, String[] names) {
    this.label = label;
    this.value = value;
    this.displayed = displayed;
    this.names = names;
  }

  public ChatEntityFieldData(String label, boolean displayed, String[] names) {
    this(label, null, displayed, names);
  }

  public String getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }

  public boolean isDisplayed() {
    return displayed;
  }

  public String[] getNames() {
    return names;
  }
}
