/*
 * Concatenates strings through one StringBuilder.
 */
package text;

public final class TextUtil {
    /**
     * Joins the given strings, in order, with nothing between them.
     */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null element appends the text "null"; a null array throws NullPointerException in
            // the loop.
            builder.append(part);
        }
        return builder.toString();
    }
}
