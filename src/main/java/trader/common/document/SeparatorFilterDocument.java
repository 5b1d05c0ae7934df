package trader.common.document;

/**
 * A document that keeps out the separator characters of a list of values (a comma only when it is
 * not allowed), and letters or digits as it is told.
 */
public class SeparatorFilterDocument extends FilterDocument {
    /**
     * The comma is tested before the separators, so allowComma alone decides it even when the
     * separators list a comma.
     */
    private final boolean allowComma;
    private final boolean allowLetters;
    private final boolean allowDigits;
    private final char[] separators;

    public SeparatorFilterDocument(int capacity, boolean allowComma, boolean allowLetters, boolean allowDigits, char[] separators) {
        super(capacity);
        this.allowComma = allowComma;
        this.allowLetters = allowLetters;
        this.allowDigits = allowDigits;
        // A copy, so later changes to the caller's array do not change what is kept out.
        this.separators = separators.clone();
    }

    @Override
    protected boolean accept(char c) {
        if (c == ',') {
            return allowComma;
        }
        for (char separator : separators) {
            if (c == separator) {
                return false;
            }
        }
        if (Character.isLetter(c)) {
            return allowLetters;
        }
        if (Character.isDigit(c)) {
            return allowDigits;
        }
        // Any other character passes unless it is a control character such as a tab or a line
        // break.
        return !Character.isISOControl(c);
    }
}
