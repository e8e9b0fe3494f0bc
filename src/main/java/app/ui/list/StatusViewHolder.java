/*
 * Shows a status message as a list row. bind sets the text and picks opacity and badge from the
 * numeric status. The detail label and badge start hidden, the spacer starts visible, and
 * SpacerToggle switches it. The Factory takes a view through setView and turns it into a holder in
 * create.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import message.StatusMessage;
import res.Ids;
import res.Layouts;
import res.Strings;
import spacing.SpacerToggle;
import util.Arguments;

public class StatusViewHolder extends RecyclerView.ViewHolder implements Bindable, SpacerToggle {
    private TextView textView;
    private TextView detailView;
    private Space spacer;
    private ViewGroup badgeContainer;
    private TextView statusView;

    @Override
    public void bind(Object data) {
        // Data of any other type is ignored, and the row keeps its last content.
        if (data instanceof StatusMessage) {
            StatusMessage status = (StatusMessage) data;
            textView.setText(status.getText());
            textView.setTextIsSelectable(true);
            // Statuses 1 and 3 give full opacity and all others give 0.3. Status 1 hides the
            // badge, 0 leaves it as it was, and every other value shows a badge with a label
            // picked here.
            switch (status.getStatus()) {
                case 1:
                    textView.setAlpha(1f);
                    badgeContainer.setVisibility(View.GONE);
                    break;
                case 3:
                    textView.setAlpha(1f);
                    statusView.setText(Strings.highlightedStatusLabel);
                    badgeContainer.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    textView.setAlpha(0.3f);
                    statusView.setText(Strings.dimmedStatusLabel);
                    badgeContainer.setVisibility(View.VISIBLE);
                    break;
                // Sets only the alpha; badge visibility and label stay as the previous binding
                // left them.
                case 0:
                    textView.setAlpha(0.3f);
                    break;
                default:
                    textView.setAlpha(0.3f);
                    statusView.setText(Strings.defaultStatusLabel);
                    badgeContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private StatusViewHolder(View v) {
        super(v);
        textView = v.findViewById(Ids.messageText);
        detailView = v.findViewById(Ids.messageLabel);
        spacer = v.findViewById(Ids.spacer);
        badgeContainer = v.findViewById(Ids.statusContainer);
        statusView = v.findViewById(Ids.statusText);
        detailView.setVisibility(View.GONE);
        // Hidden until bind picks a status that shows it.
        badgeContainer.setVisibility(View.GONE);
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

    public static class Factory implements ViewHolderFactory<StatusViewHolder> {

        private View view;

        @Override
        public StatusViewHolder create() {
            // setView must be called before each create; create clears the view, so one view makes
            // one holder.
            Arguments.checkNotNull(view);
            StatusViewHolder statusViewHolder = new StatusViewHolder(view);
            view = null;
            return statusViewHolder;
        }

        @Override
        public int getLayoutId() {
            return Layouts.statusMessageItem;
        }

        @Override
        public int getKey() {
            // Key 2 tells this factory apart from the avatar factory, which returns 5.
            return 2;
        }

        @Override
        public Factory setView(View view) {
            this.view = view;
            return this;
        }

    }
}
