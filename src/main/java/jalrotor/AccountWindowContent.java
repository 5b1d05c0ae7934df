package jalrotor;

import belvalio.AbstractContent;

/**
 * The saved content of the account window: the version of its stored settings, which the account
 * panel's one-time migrations raise.
 */
public class AccountWindowContent extends AbstractContent {

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    /** The content holds no data beyond its version */
    public void clear() {
    }
}
