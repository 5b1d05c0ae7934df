package jalrotor;

import jalrotor.defaults.AccountSpec;

import java.util.Set;

import jutils.ListenerSet;

/**
 * The account the selection panels show, with the listeners told when it changes.
 */
public class AccountSelectionModel {

    private final Set listeners = new ListenerSet();
    /**
     * Starts as EMPTY, not null; a later fireAccountChanged may still set null.
     */
    private AccountSpec currentSpec = AccountSpec.EMPTY;

    public void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    public AccountSpec getCurrentSpec() {
        return currentSpec;
    }

    /** The positions of a single account can be closed; those of a group or of all accounts not */
    public boolean canCloseAccount() {
        // Null is checked since fireAccountChanged takes any spec.
        return currentSpec != null && currentSpec.isAccount();
    }

    public void fireAccountChanged(AccountSpec spec) {
        // Set before the listeners run, so they read the new spec from getCurrentSpec.
        currentSpec = spec;
        // Loops over a copied array, so a listener may remove itself during the call.
        for (Object listener : listeners.toArray()) {
            ((AccountListener) listener).onAccountChanged(spec);
        }
    }
}
