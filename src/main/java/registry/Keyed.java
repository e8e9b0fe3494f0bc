package registry;

/**
 * Something registered under an int key.
 */
public interface Keyed {
    int getKey();
}
