package res;

import uk.co.calralix.android.app.R;

/**
 * Dimensions of the chat list rows.
 */
public final class Dimens {
    public static final int avatarIconSize = R.dimen.chat_row_avatar_icon_size;
}
