package pelbetec.privatehk;

import jclient.ClientContext;

/**
 * A simulation that changes the session's ES futures trade so that its size can be modified.
 */
abstract class EsTradeAction extends PrivateHotkeyAction {
    EsTradeAction(String description) {
        super(description);
    }

    /**
     * Lets helpers in this package reach the session through client().
     */
    static ClientContext getCurrentContext() {
        return client();
    }
}
