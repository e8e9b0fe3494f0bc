package message;

/**
 * A chat message with a delivery status, shown by a status row.
 */
public class StatusMessage {
    private final CharSequence text;
    private final int status;

    public StatusMessage(CharSequence text, int status) {
        this.text = text;
        this.status = status;
    }

    public CharSequence getText() {
        return text;
    }

    public int getStatus() {
        return status;
    }
}
