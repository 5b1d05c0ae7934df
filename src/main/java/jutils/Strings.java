package jutils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Splitting of text.
 */
public final class Strings {
    private Strings() {
    }

    /** the trimmed, non-empty tokens of the text between the separators; null for no text */
    public static List<String> tokenize(String text, String separators) {
        if (text == null) {
            return null;
        }
        List<String> tokens = new ArrayList<String>();
        // Each character of separators splits on its own: tokenize(" a, ,b ", ",") gives ["a",
        // "b"].
        for (StringTokenizer st = new StringTokenizer(text, separators); st.hasMoreTokens();) {
            String token = st.nextToken().trim();
            if (token.length() > 0) {
                tokens.add(token);
            }
        }
        return tokens;
    }
}
