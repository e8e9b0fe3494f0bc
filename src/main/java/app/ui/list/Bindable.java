package app.ui.list;

/**
 * A row that shows the data it is bound to.
 */
public interface Bindable {
    void bind(Object data);
}
