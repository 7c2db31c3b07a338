// Stands in for the Yeti runtime (yeti.lang): a regex test, TRUE when the match is found as asked.
package yeti.lang;

import java.util.regex.Pattern;

public final class Match extends Fun {
    private final Pattern pattern;
    private final boolean yes;

    public Match(Object regex, boolean yes) {
        this.pattern = Pattern.compile((String) regex);
        this.yes = yes;
    }

    public Object apply(Object s) {
        return pattern.matcher((String) s).find() == yes ? Boolean.TRUE : Boolean.FALSE;
    }
}
