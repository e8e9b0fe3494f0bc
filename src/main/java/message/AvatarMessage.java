package message;

import android.graphics.Bitmap;

/**
 * A chat message showing an avatar, which may still be loading.
 */
public class AvatarMessage {
    private final Avatar avatar;
    private final boolean loading;

    public AvatarMessage(Avatar avatar, boolean loading) {
        this.avatar = avatar;
        this.loading = loading;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Avatar {
        private final Bitmap bitmap;

        public Avatar(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
