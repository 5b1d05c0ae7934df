package feature.oats;

import java.util.StringTokenizer;

import jclient.ClientContext;

import jfix.Account;
import jfix.FixMessage;

import jutils.Log;

/**
 * The session's OATS reporting as the server grants it in the logon reply: the daily window in
 * which the broker reports orders itself (tag 6760, "start-end" times of day, Eastern time) turns
 * reporting on for the session, and the accounts whose orders must be reported (tag 6761, codes
 * split by commas) are marked so. The client code gives no wire form for this grant; these two
 * fields are the simplest its readers (the reporting window, the session and account flags) imply.
 */
public class OatsService {
    private final ClientContext client;

    public OatsService(ClientContext client) {
        this.client = client;
    }

    /** Applies the grant of the logon reply; a reply without a window leaves reporting off. */
    public void onLogon(String logonReply) {
        FixMessage reply = new FixMessage(logonReply);
        String window = reply.getField(6760);
        // Set before the window check, so a reply without tag 6760 turns reporting off even if an
        // earlier logon turned it on.
        client.setReportingEnabled(window != null);
        if (window == null) {
            return;
        }
        client.getSettings().setOatsReportingTime(window);
        String accounts = reply.getField(6761);
        // A missing 6761 means no accounts while the window still applies; codes are trimmed, so
        // "A1, B2" gives "A1" and "B2".
        for (StringTokenizer codes = new StringTokenizer(accounts == null ? "" : accounts, ","); codes.hasMoreTokens();) {
            String code = codes.nextToken().trim();
            Account account = client.getAccountManager().getAccount(code);
            if (account == null) {
                // An unknown code becomes a new account, so its reporting flag is kept.
                account = new Account(code);
                client.getAccountManager().addAccount(account);
            }
            account.setOatsReportable(true);
        }
        Log.info("OATS reporting on, the broker's window " + window + ", accounts reported: " + accounts);
    }
}
