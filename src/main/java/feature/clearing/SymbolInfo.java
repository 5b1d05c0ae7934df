package feature.clearing;

/**
 * An order's symbol as its clearing reads it: the root, and the suffix after a space (as in "BRK B"); null when it has none.
 */
public class SymbolInfo {
    private final String root;
    private final String suffix;

    public SymbolInfo(String symbol) {
        String text = symbol == null ? "" : symbol.trim();
        int cut = text.indexOf(' ');
        root = cut > 0 ? text.substring(0, cut) : text;
        // "BRK B" gives root "BRK" and suffix "B", and "A B C" gives suffix "B C". Trimming means
        // cut is never 0 and a trailing space never leaves a suffix.
        suffix = cut > 0 && cut < text.length() - 1 ? text.substring(cut + 1).trim() : null;
    }

    public String getRoot() {
        return root;
    }

    public String getSuffix() {
        return suffix;
    }
}
