/*
 * Holds either a compiled Pattern (mode 1, from the string constructor) or an arbitrary object
 * (mode 0, which starts as null). It can report a match that begins exactly at a given offset.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexHolder implements Serializable {
    public final int mode;
    public Object delegate;

    public RegexHolder() {
        this.mode = 0;
    }

    public RegexHolder(final String pattern) {
        this.mode = 1;
        final Pattern compiled = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(compiled, "compile(...)");
        this.delegate = compiled;
    }

    /**
     * Needs a Pattern in delegate. The match must start exactly at n but may end before the input
     * does. For example, digits on "ab123c" at offset 2 match "123", while at offset 0 the result
     * is null.
     */
    public MatcherMatchResult matchAt(final int n, final String charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "input");
        // With anchoring bounds off, ^ does not match at offset n. With transparent bounds on,
        // lookbehind can still see the characters before n.
        final Matcher useAnchoringBounds = ((Pattern) this.delegate).matcher(charSequence).useAnchoringBounds(false);
        final Matcher useTransparentBounds = useAnchoringBounds.useTransparentBounds(true);
        final Matcher region = useTransparentBounds.region(n, charSequence.length());
        if (region.lookingAt()) {
            return new MatcherMatchResult(region, charSequence);
        }
        return null;
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0: {
                // With no object set, this returns the text "null".
                return String.valueOf(this.delegate);
            }
            default: {
                final String string = ((Pattern) this.delegate).toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                return string;
            }
        }
    }
}
