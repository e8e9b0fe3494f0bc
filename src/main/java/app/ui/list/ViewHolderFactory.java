package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import registry.Keyed;

/**
 * Two-step construction: setView with a view built from getLayoutId(), then create(). The
 * factories shown clear the view after create.
 */
interface ViewHolderFactory<VH extends RecyclerView.ViewHolder> extends Keyed {

    /**
     * Create the {@link RecyclerView.ViewHolder} with the view previously set from {@link #setView(View view)}.
     *
     * @return A fully constructed {@link RecyclerView.ViewHolder}.
     */
    VH create();

    /**
     * Set the {@link View} provided to pass onto the {@link RecyclerView.ViewHolder}.
     *
     * @param view A view consumed for the {@link RecyclerView.ViewHolder}.
     * @return Self for method chaining.
     */
    ViewHolderFactory<VH> setView(View view);

    /**
     * The layout resource identifier to the {@link View} provided to {@link #setView(View view)}.
     */
    int getLayoutId();
}
