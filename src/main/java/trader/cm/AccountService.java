package trader.cm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.AccountListener;
import jalrotor.AccountListenerAdapter;
import jalrotor.AccountUpdate;
import jalrotor.PortfolioType;
import jalrotor.PortfolioUpdate;
import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

import portfolio.PositionEvent;

/**
 * The session's accounts for the windows that follow them: each account's data, and the listeners
 * told when an account's positions change (the positions of the held portfolio, as the account
 * subscription brings them).
 */
public class AccountService {
    /**
     * A copy-on-write list, so a listener may add or remove listeners while a notification loop
     * runs over the list as it stood when the loop began.
     */
    private final List listeners = new CopyOnWriteArrayList();
    private final AccountDataMap accountData = new AccountDataMap();

    public AccountService() {
        // Only PositionEvent carries a portfolio row; any other change event from the portfolio is
        // ignored.
        PortfolioType.IB.portfolio().addPositionListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (e instanceof PositionEvent) {
                    onPosition(new PortfolioUpdate(((PositionEvent) e).getRow()));
                }
            }
        });
    }

    public void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    /**
     * A position of an account changed: its portfolio is updated; a listener hears of the account itself
     * (which resets its view to the account) with the first position of it that reaches the listener, while
     * it is the account shown in a session of several accounts (not another one, e.g. a client's while a group is chosen).
     */
    void onPosition(PortfolioUpdate update) {
        // A one-element array, because portfolioUpdated takes an array. The same array goes to
        // every adapter.
        PortfolioUpdate[] updates = new PortfolioUpdate[] { update };
        ClientContext context = ClientContext.getInstance();
        // In a single-account session every position counts as shown. With several accounts, only
        // positions of the account in the session's selected spec count.
        boolean shown = !context.hasMultipleAccounts() || jutils.Log.equal(update.getAccount(), context.getAccountSpec().getAccount());
        for (Object listener : listeners) {
            // announce runs only for shown positions, so an account that is not shown is never
            // recorded and can still be announced once it is shown. The announcement goes before
            // portfolioUpdated, so the listener resets to the account before it gets the position.
            if (shown && announce(listener, update.getAccount())) {
                ((AccountListener) listener).onAccountUpdate(new AccountUpdate(new AccountSpec(update.getAccount())));
            }
            // Only adapters get the positions; a plain AccountListener hears only account updates.
            if (listener instanceof AccountListenerAdapter) {
                ((AccountListenerAdapter) listener).portfolioUpdated(updates);
            }
        }
    }

    /** The user selected the account (or group): each listener hears of it, as the account window, which shows it. */
    public void onAccountSelected(AccountSpec spec) {
        // The cast holds because addListener accepts only AccountListener.
        for (Object listener : listeners) {
            ((AccountListener) listener).onAccountUpdate(new AccountUpdate(spec));
        }
    }

    /** the accounts each listener has heard of */
    private final Map announced = new java.util.WeakHashMap();

    /**
     * Synchronized because WeakHashMap is not thread-safe. Set.add returns false for a duplicate,
     * so this is true only the first time for each listener and account pair.
     */
    private synchronized boolean announce(Object listener, String account) {
        Set accounts = (Set) announced.get(listener);
        if (accounts == null) {
            accounts = new HashSet();
            announced.put(listener, accounts);
        }
        return accounts.add(account);
    }

    public AccountDataMap getAccountData() {
        return accountData;
    }

    /** The data of each account by its code; none for an account of which nothing has come yet. */
    public static class AccountDataMap {
        private final Map accounts = new HashMap();

        /**
         * Synchronized to guard the HashMap. A null account, or one with no values and no
         * positions yet, gets null. Otherwise one AccountData is made on first call and the same
         * one is returned after.
         */
        public synchronized AccountData get(String account) {
            if (account == null || !isLoaded(account)) {
                return null;
            }
            AccountData data = (AccountData) accounts.get(account);
            if (data == null) {
                data = new AccountData(account);
                accounts.put(account, data);
            }
            return data;
        }

        private static boolean isLoaded(String account) {
            // An account counts as loaded if the cache holds values for it or any portfolio row
            // carries its id. The scan is linear in the number of positions.
            if (AccountCache.INSTANCE.accountValuesFor(account) != null) {
                return true;
            }
            for (Object row : PortfolioType.IB.portfolio().getPositions()) {
                if (account.equals(((jalrotor.portfolio.PortfolioRow) row).getAccountId())) {
                    return true;
                }
            }
            return false;
        }

        /** The data of the session's default account, known or not. */
        public AccountData getDefault() {
            // Until the default account is loaded, each call returns a new AccountData that is not
            // stored in the map.
            String account = ClientContext.getInstance().getDefaultAccountCode();
            AccountData data = get(account);
            return data != null ? data : new AccountData(account);
        }
    }
}
