package trader.common.document;

/**
 * How the text fields of a form accept input: the longest text, in characters (0 for no limit).
 */
public class DocumentSettings {
    /**
     * One shared instance with no length limit; its only field is final.
     */
    private static final DocumentSettings DEFAULT = new DocumentSettings(0);

    private final int maxLength;

    public DocumentSettings(int maxLength) {
        this.maxLength = maxLength;
    }

    public static DocumentSettings getDefault() {
        return DEFAULT;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
