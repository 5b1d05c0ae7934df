package trader.common.document;

/**
 * The document of an account or allocation typed into the account cell: letters and digits, with
 * the dot before a model and the dash or underscore of a group's name.
 */
public class AccountDocument extends FilterDocument {
    public static final int MAX_LENGTH = 40;

    public AccountDocument() {
        super(MAX_LENGTH);
    }

    @Override
    protected boolean accept(char c) {
        // Character.isLetterOrDigit takes any Unicode letter or digit, not only ASCII ones.
        return Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_';
    }
}
