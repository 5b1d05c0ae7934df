package trader.cm;

/**
 * Text checks for account fields.
 */
public class OptionChain {

    /** True for null, empty or all-blank text */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
