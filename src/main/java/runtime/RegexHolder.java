package runtime;

import runtime.d_2;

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
        d_2.d("compile(...)", compiled);
        this.delegate = compiled;
    }

    public MatcherMatchResult matchAt(final int n, final String charSequence) {
        d_2.e("input", charSequence);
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
                return String.valueOf(this.delegate);
            }
            default: {
                final String string = ((Pattern) this.delegate).toString();
                d_2.d("toString(...)", string);
                return string;
            }
        }
    }
}
