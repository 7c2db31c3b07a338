// Stands in for the Yeti runtime (yeti.lang): splits a string around every match of a regex.
package yeti.lang;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MatchAll extends Fun2 {
    private final Pattern pattern;

    public MatchAll(Object regex) {
        this.pattern = Pattern.compile((String) regex);
    }

    /** A function from a string to the list of onRest(text) and onMatch(match) pieces. */
    public Object apply(final Object onMatch, final Object onRest) {
        return new Fun() {
            public Object apply(Object s) {
                String text = (String) s;
                MList pieces = new MList();
                Matcher m = pattern.matcher(text);
                int at = 0;
                while (m.find()) {
                    pieces.add(((Fun) onRest).apply(text.substring(at, m.start())));
                    Hash groups = new Hash();
                    for (int g = 0; g <= m.groupCount(); ++g) {
                        groups.put(new IntNum(g), m.group(g));
                    }
                    pieces.add(((Fun) onMatch).apply(groups));
                    at = m.end();
                }
                pieces.add(((Fun) onRest).apply(text.substring(at)));
                return pieces;
            }
        };
    }
}
