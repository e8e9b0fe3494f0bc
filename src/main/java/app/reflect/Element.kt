package app.reflect

/**
 * A declaration that can be reflected on.
 */
public interface Element
