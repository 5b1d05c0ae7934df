package trader.common.document;

/**
 * The document of an account code: letters and digits, at most 20 of them; other characters
 * typed or pasted are dropped.
 */
public class FilteredDocument extends FilterDocument {
    public static final int MAX_LENGTH = 20;

    public FilteredDocument() {
        super(MAX_LENGTH);
    }

    @Override
    protected boolean accept(char c) {
        // Unicode letters and digits pass too, not only ASCII ones.
        return Character.isLetterOrDigit(c);
    }
}
