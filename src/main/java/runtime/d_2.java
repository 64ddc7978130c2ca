package runtime;

/**
 * Equality and null checks used by the runtime classes.
 */
public final class d_2 {
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Checks the value of an expression, named by message.
     */
    public static void d(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message + " must not be null");
        }
    }

    /**
     * Checks a parameter, named by message.
     */
    public static void e(String message, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + message);
        }
    }
}
