package trader.cm;

/**
 * Text checks for account fields.
 */
public class AccountUtils {

    /** True for null, empty or all-blank text */
    public static boolean isBlank(String text) {
        // trim drops every character up to and including a space, so tabs and newlines also count
        // as blank.
        return text == null || text.trim().length() == 0;
    }

    /**
     * One shared selector for the session. It holds no state.
     */
    private static final AccountSelection ACCOUNT_SELECTION = new AccountSelection();

    /** the selection of the session's account */
    public static AccountSelection accountSelector() {
        return ACCOUNT_SELECTION;
    }

    /** Selects the session's account by its code. */
    public static class AccountSelection {
        /** makes the account the selected one; its listeners are told when notify is set */
        public void select(String account, boolean notify) {
            // A new AccountSpec is built from the code as given on every call.
            jclient.ClientContext.getInstance().selectAccount(new jalrotor.defaults.AccountSpec(account), notify);
        }
    }
}
