package res;

import uk.co.calralix.android.app.R;

/**
 * View ids of the chat list rows.
 */
public final class Ids {
    public static final int avatarImage = R.id.chat_row_avatar_image;
    public static final int messageLabel = R.id.chat_row_message_label;
    public static final int progressSpinner = R.id.chat_row_progress_spinner;
    public static final int progressOverlay = R.id.chat_row_progress_overlay;
    public static final int spacer = R.id.chat_row_spacer;
    public static final int messageText = R.id.chat_row_message_text;
    public static final int statusContainer = R.id.chat_row_status_container;
    public static final int statusText = R.id.chat_row_status_text;
}
