package ixnorel;

import jclient.ClientContext;
import jclient.InstrumentRegistry;

/**
 * The session as an API request sees it: the instruments it knows and the account it trades for.
 */
class RequestSession {
    private final ClientContext session;

    RequestSession(ClientContext session) {
        this.session = session;
    }

    InstrumentRegistry getInstruments() {
        return session.getInstruments();
    }

    /** the session's account; one of no code while the server has named none */
    jfix.Account getAccount() {
        jfix.Account account = session.getDefaultAccount();
        // An account of no code is returned when the session has no default, so callers never get
        // null.
        return account != null ? account : new jfix.Account("");
    }
}
