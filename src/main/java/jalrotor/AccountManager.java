package jalrotor;

import jalrotor.defaults.AccountSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import trader.cm.Callback;

/**
 * The models of the accounts the session selects. Refreshing an account asks for its models (and,
 * for a model spec, for those of its model code too); once they come they are kept for the account
 * and the task waiting on them runs.
 */
class AccountManager {
    /**
     * Keyed by account spec; each value is a copy of the set applied, so later changes to that set
     * do not show.
     */
    private final Map models = new HashMap();
    private final Runnable onRefreshed;

    AccountManager(Runnable onRefreshed) {
        this.onRefreshed = onRefreshed;
    }

    /** Once a job that changed the accounts is done, the selected account is refreshed on the event thread. */
    Callback getRefreshCallback() {
        return new RefreshCallback(this);
    }

    /** The models last applied for the account; none before its first refresh */
    synchronized Set getModels(AccountSpec spec) {
        Set set = (Set) models.get(spec);
        // A read-only view: callers cannot change the stored models, and a later applyModels swaps
        // in a new set rather than changing the one viewed.
        return set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
    }

    private void refreshAccount(AccountSpec spec) {
        // The reply comes back through ModelCallback, which is handed onRefreshed to run.
        AccountSelectionPanel.getModelService().loadModels(spec.getAccount(), new ModelCallback(this, spec, onRefreshed));
    }

    private synchronized void applyModels(AccountSpec spec, Set accountModels) {
        // Synchronized with getModels so a reader sees either the old set or the new one.
        models.put(spec, new HashSet(accountModels));
    }

    /**
     * Static way in to the private method, for code outside this class.
     */
    static void refreshAccount(AccountManager manager, AccountSpec spec) {
        manager.refreshAccount(spec);
    }

    static void applyModels(AccountManager manager, AccountSpec spec, Set accountModels) {
        manager.applyModels(spec, accountModels);
    }
}
