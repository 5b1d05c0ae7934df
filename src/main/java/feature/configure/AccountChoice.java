package feature.configure;

import java.util.List;

import jclient.ClientContext;

/**
 * An account the selection combo offers: a given account code, or the user's first (PRIMARY) or
 * second (SECONDARY) account of the session's account list.
 */
public class AccountChoice {

    /**
     * Account null with a position marks a choice read from the account list.
     */
    public static final AccountChoice PRIMARY = new AccountChoice(null, 0);
    public static final AccountChoice SECONDARY = new AccountChoice(null, 1);

    private final String account;
    private final int position;

    public AccountChoice(String account) {
        // Position -1 marks a fixed code, returned as given.
        this(account, -1);
    }

    private AccountChoice(String account, int position) {
        this.account = account;
        this.position = position;
    }

    /** The account code, or null when the list has no account at this position */
    public String getAccount() {
        if (position < 0) {
            return account;
        }
        // The list is read on every call, so PRIMARY and SECONDARY follow the current accounts.
        List names = ClientContext.getInstance().getAccountManager().getAccountNames();
        // With one account in the list, SECONDARY gives null; a null list gives null too.
        return names != null && names.size() > position ? String.valueOf(names.get(position)) : null;
    }

    public String toString() {
        // Gives the text "null" when there is no account.
        return String.valueOf(getAccount());
    }
}
