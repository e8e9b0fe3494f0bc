/*
 * Shows an avatar message as a list row. bind draws the avatar bitmap as a rounded drawable and
 * shows a spinner and overlay while the message is loading. The message label is hidden, the
 * spacer starts visible, and SpacerToggle switches it. The Factory takes a view through setView
 * and turns it into a holder in create.
 */
package app.ui.list;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;

import message.AvatarMessage;
import res.Dimens;
import res.Ids;
import res.Layouts;
import res.Strings;
import spacing.SpacerToggle;
import util.Arguments;

public class AvatarViewHolder extends RecyclerView.ViewHolder implements Bindable, SpacerToggle {
    private final Resources resources;
    private final int iconSize;
    private ImageView imageView;
    private TextView label;
    private SalesforceProgressSpinner progressSpinner;
    private View overlay;
    private Space spacer;

    @Override
    public void bind(Object data) {
        // Data of any other type is ignored, leaving whatever the row last showed.
        if (!(data instanceof AvatarMessage)) {
            return;
        }

        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, ((AvatarMessage) data).getAvatar().getBitmap());
        // The radius is the avatar icon dimension in pixels, read once in the constructor.
        drawable.setCornerRadius(iconSize);

        imageView.setImageDrawable(drawable);
        imageView.setContentDescription(resources.getString(Strings.avatarDescription));
        imageView.setFocusable(true);

        // INVISIBLE rather than GONE keeps the spinner and overlay in the layout, so the row does
        // not change size when loading ends.
        int visibility = ((AvatarMessage) data).isLoading() ? View.VISIBLE : View.INVISIBLE;
        progressSpinner.setVisibility(visibility);
        overlay.setVisibility(visibility);
    }

    private AvatarViewHolder(View v) {
        super(v);

        resources = v.getResources();
        iconSize = resources.getDimensionPixelSize(Dimens.avatarIconSize);

        imageView = v.findViewById(Ids.avatarImage);
        label = v.findViewById(Ids.messageLabel);
        progressSpinner = v.findViewById(Ids.progressSpinner);
        overlay = v.findViewById(Ids.progressOverlay);
        spacer = v.findViewById(Ids.spacer);

        label.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpacer() {
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpacer() {
        spacer.setVisibility(View.GONE);
    }

    public static class Factory implements ViewHolderFactory<AvatarViewHolder> {

        private View view;

        @Override
        public AvatarViewHolder create() {
            // setView must be called before each create; create clears the view, so one view makes
            // one holder.
            Arguments.checkNotNull(view);
            AvatarViewHolder avatarViewHolder = new AvatarViewHolder(view);
            view = null;
            return avatarViewHolder;
        }

        @Override
        public int getLayoutId() {
            return Layouts.avatarMessageItem;
        }

        @Override
        public int getKey() {
            // Key 5 tells this factory apart from the status factory, which returns 2.
            return 5;
        }

        @Override
        public Factory setView(View view) {
            this.view = view;
            return this;
        }

    }
}
