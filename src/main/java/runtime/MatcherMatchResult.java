/*
 * Holds a Matcher that is already on a match, together with the input it scanned; the group and
 * bounds are read from the matcher.
 */
package runtime;

import java.util.regex.Matcher;

/**
 * A match found in input, kept as the matcher that found it.
 */
public final class MatcherMatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    public MatcherMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
