package res;

import uk.co.calralix.android.app.R;

/**
 * Strings of the chat list rows.
 */
public final class Strings {
    public static final int avatarDescription = R.string.chat_row_avatar_description;
    public static final int highlightedStatusLabel = R.string.chat_row_highlighted_status_label;
    public static final int dimmedStatusLabel = R.string.chat_row_dimmed_status_label;
    public static final int defaultStatusLabel = R.string.chat_row_default_status_label;
}
