package feature.configure;

import jclient.ClientContext;

/**
 * Shows an account code the way the user named it, or the code itself.
 */
public final class AccountFormat {
    private AccountFormat() {
    }

    /**
     * Asks the session's account manager on every call; nothing is cached here.
     */
    public static String format(String accountCode) {
        return ClientContext.getInstance().getAccountManager().getDisplayName(accountCode);
    }
}
