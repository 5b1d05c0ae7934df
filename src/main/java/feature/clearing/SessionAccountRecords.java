package feature.clearing;

import jclient.ClientContext;

import norrivio.attribs.Clearing;

/**
 * The entries made for an exchange no account is set up for: the session's own account, cleared
 * by the firm.
 */
public class SessionAccountRecords {
    private SessionAccountRecords() {
    }

    /** the session's account at the exchange, cleared by the code */
    public static AccountRecord create(String exchange, int clearingCode) {
        String account = ClientContext.getInstance().getAccountCode();
        // The code is passed as its decimal text, so 17 gives "17". The session's account code
        // fills both account arguments.
        return new AccountRecord("", exchange, Clearing.create(String.valueOf(clearingCode), "IB"), account, account);
    }

    /** the session's account at the exchange, cleared by the firm's own code */
    public static AccountRecord createDefault(String exchange) {
        String account = ClientContext.getInstance().getAccountCode();
        // The code is empty, which findAccountEntry matches against clearing code "".
        return new AccountRecord("", exchange, Clearing.create("", "IB"), account, account);
    }
}
