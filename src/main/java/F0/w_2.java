package F0;

import java.util.regex.Matcher;

/**
 * A match found in input, kept as the matcher that found it.
 */
public final class w_2 {
    public final Matcher matcher;
    public final CharSequence input;

    public w_2(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
