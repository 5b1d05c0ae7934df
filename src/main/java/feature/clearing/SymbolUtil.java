package feature.clearing;

import java.util.Iterator;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

/**
 * Turns what the user wrote for an account into the account's code.
 */
public class SymbolUtil {

    /** The code of the account whose code or display name the text is; the text itself for no known account */
    public static String resolve(String account) {
        if (account == null) {
            return null;
        }
        ClientContext context = ClientContext.getInstance();
        for (Iterator iterator = context.getAccounts().iterator(); iterator.hasNext(); ) {
            String code = ((AccountSpec) iterator.next()).getAccount();
            if (code.equalsIgnoreCase(account) || account.equals(context.getAccountManager().getDisplayName(code))) {
                return code;
            }
        }
        return account;
    }
}
