package res;

import uk.co.calralix.android.app.R;

/**
 * Layouts of the chat list rows.
 */
public final class Layouts {
    public static final int avatarMessageItem = R.layout.chat_row_avatar;
    public static final int statusMessageItem = R.layout.chat_row_status;
}
