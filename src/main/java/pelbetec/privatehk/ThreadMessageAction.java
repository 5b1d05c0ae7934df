package pelbetec.privatehk;

import jclient.ClientContext;

/**
 * A simulation that posts messages to the main window from a thread of its own.
 */
abstract class ThreadMessageAction extends PrivateHotkeyAction {
    ThreadMessageAction(String description) {
        super(description);
    }

    /**
     * Both accessors return client(), so callers may use either.
     */
    static ClientContext getClient() {
        return client();
    }

    static ClientContext getClientAlt() {
        return client();
    }
}
