package spacing;

/**
 * A row whose trailing spacer can be shown or hidden.
 */
public interface SpacerToggle {
    void showSpacer();

    void hideSpacer();
}
