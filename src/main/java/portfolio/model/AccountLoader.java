/*
 * Loads one account's positions into a ModelPosition by listening to the client position feed and
 * the trade session, after subscribing to position updates for the model's account. Each callback
 * is re-posted through the client's execute and then handled. Expect-positions marks the model
 * initialized, a positions list sets the positions, currency positions add entries and mark prices
 * ready, and account end marks it finished. The last three handlers each drop their listener once
 * data for the right account arrives, then call finishLoading. When the model reports complete,
 * finishLoading ends the subscription and refreshes the model.
 */
package portfolio.model;

import portfolio.core.PortfolioPosition;
import portfolio.core.UpdateListener;

import jalrotor.AccountListenerAdapter;
import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import java.util.List;

import jclient.ClientContext;

import jfix.CurrencyPositionList;
import jfix.AccountSubscription;

import jutils.Log;

class AccountLoader extends AccountListenerAdapter implements UpdateListener {
    private final ModelPosition model;

    /**
     * One subscription object for the model's account, sent as subscribed at construction and on
     * reload, and sent again as unsubscribed when loading completes.
     */
    private final AccountSubscription positionsUpdater;

    static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    static trader.cm.TradeSession getTradeSession() {
        return getClient().getTradeSession();
    }

    public AccountLoader(ModelPosition model) {
        this.model = model;
        // The listeners are registered before the subscription is sent, so replies to that request
        // find them in place.
        getClient().getPositionFeed().addListener(this);
        getTradeSession().addPositionListener(this);
        getTradeSession().addAccountListener(this);
        this.positionsUpdater = new AccountSubscription(true, model.getAccount());
        getClient().send(positionsUpdater);
    }

    /** Asks again for the data of the loader's account, as a retried load does. */
    static void loadAccount(AccountLoader loader, AccountSpec spec) {
        loader.logMessage("Request data for %s again", spec);
        // Subscribed is set back to true because finishLoading may already have switched this
        // shared object off.
        loader.positionsUpdater.setSubscribed(true);
        getClient().send(loader.positionsUpdater);
    }

    @Override
    public void onExpectPositions(final AccountSpec spec) {
        // The model is only touched on the client's executor, never on the thread that delivers
        // the callback.
        getClient().execute(new Runnable() {
            @Override
            public void run() {
                handleExpectPositions(spec);
            }
        });
    }

    private void handleExpectPositions(AccountSpec spec) {
        // Data for any other account is ignored, and this listener stays registered.
        boolean foundRightAccount = Log.equal(spec, model.getAccount());
        if (foundRightAccount) {
            logMessage("Received expectPositions");
            model.setInitialized(true);
        }
    }

    @Override
    public void onPositions(final List list) {

        getClient().execute(new Runnable() {
            @Override
            public void run() {
                handlePositions(list);
            }

        });

    }

    public void handlePositions(List list) {
        boolean foundRightAccount = false;
        // With ValueModel.enabled, any non-empty list is taken without an account check. Otherwise
        // only the first element's account is compared, so an empty list never matches.
        if (ValueModel.enabled) {
            foundRightAccount = list.size() != 0;
        } else {
            if (list.size() > 0) {
                PortfolioPosition pos = (PortfolioPosition) list.get(0);
                foundRightAccount = Log.equal(pos.getAccount(), model.getAccount());
            }
        }
        if (foundRightAccount) {
            logMessage("Received %s positions ", list.size());
            model.setPositions(list);
            // The feed listener is removed only after a matching list, so earlier lists for other
            // accounts leave it in place.
            getClient().getPositionFeed().removeListener(this);
            model.setRequested(true);
            finishLoading();
        }

    }

    @Override
    public void onCurrencyPositions(final CurrencyPositionList currencyPositions) {
        getClient().execute(new Runnable() {
            @Override
            public void run() {
                handleCurrencyPositions(currencyPositions);
            }

        });

    }

    private void logMessage(String message, Object... args) {
        // The prefix is the context id, then the account padded or cut to exactly 20 characters by
        // %20.20s.
        Log.debug(String.format("%s %20.20s ", model.getContextId(), model.getAccount()) + String.format(message, args));
    }

    protected void handleCurrencyPositions(CurrencyPositionList currencyPositions) {
        final boolean DEBUG = ValueModel.enabled;
        boolean foundRightPositions = Log.equal(currencyPositions.getAccount(), model.getAccount());
        // With ValueModel.enabled, start is 1 for the model's account and 0 otherwise, and the
        // loop breaks on the first element it visits. For example, a matching list of size 1 skips
        // the loop, so the listener is removed and prices are marked ready. Without the flag,
        // other accounts return early and start is reset to 0.
        int start = foundRightPositions ? 1 : 0;
        if (!DEBUG) {
            if (!foundRightPositions) {
                return;
            }
            logMessage("Received %s currency positions", currencyPositions.size());
            start = 0;
        }

        boolean interrupted = false;
        for (int i = start; i < currencyPositions.size(); i++) {
            AccountPosition position = currencyPositions.get(i);
            if (DEBUG) {
                interrupted = true;
                break;
            }
            // the base currency entry is not kept as a position
            if (!"BASE".equals(position.getCurrency())) {
                model.addPosition(position);
            }

        }
        if (!interrupted) {
            getTradeSession().removePositionListener(this);
            model.setPriceReady(true);
        }
        // This runs even when the loop was interrupted, so the model may be refreshed with nothing
        // added.
        finishLoading();

    }

    @Override
    public void runAccountEnd(final AccountSpec spec) {
        getClient().execute(new Runnable() {
            @Override
            public void run() {
                handleAccountEnd(spec);
            }

        });

    }

    private void handleAccountEnd(AccountSpec spec) {
        // Only a match removes the account listener and marks the model finished.
        boolean match = Log.equal(spec, model.getAccount());
        if (match) {
            logMessage("Reveived account end");
            getTradeSession().removeAccountListener(this);
            model.setFinished(true);
            finishLoading();
        }
    }

    // Once all parts have arrived, the position updates are switched off and the model is handed on.
    private void finishLoading() {
        // With ValueModel.enabled, the completeness check and the unsubscribe are both skipped, so
        // every call refreshes the model. Otherwise nothing happens until isComplete is true.
        boolean ready = model.isComplete();
        if (!ValueModel.enabled) {
            if (!ready) {
                return;
            }
            positionsUpdater.setSubscribed(false);
            getClient().send(positionsUpdater);
        }
        model.refresh(model);
    }
}
