package util;

public final class Arguments {
    /**
     * Throws a NullPointerException when reference is null.
     */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
