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
            // A code matches in any case, but a display name must match exactly. The first account
            // in the context's order wins.
            if (code.equalsIgnoreCase(account) || account.equals(context.getAccountManager().getDisplayName(code))) {
                return code;
            }
        }
        return account;
    }

    /** a currency pair as it is quoted, such as "EUR.USD" */
    public static boolean isForex(String symbol) {
        return symbol != null && symbol.matches("[A-Za-z]{3}\\.[A-Za-z]{3}");
    }

    /** "EURUSD" as the pair "EUR.USD"; any other symbol as it is */
    public static String toForex(String symbol) {
        // Only six letters form a pair, so "EURUSD" becomes "EUR.USD". Seven-character "EUR.USD"
        // and null come back unchanged.
        return symbol != null && symbol.matches("[A-Za-z]{6}") ? symbol.substring(0, 3) + "." + symbol.substring(3) : symbol;
    }

    /** the pair "EUR.USD" as "EURUSD"; any other symbol as it is */
    public static String fromForex(String symbol) {
        // substring(4) skips the dot at index 3, so "EUR.USD" becomes "EUR" + "USD".
        return isForex(symbol) ? symbol.substring(0, 3) + symbol.substring(4) : symbol;
    }
}
