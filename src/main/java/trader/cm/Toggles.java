package trader.cm;

import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import jalrotor.AccountListener;
import jalrotor.models.ModelManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;

import jfix.FixDimensionRequest.RequestType;

/**
 * Account window switches: whether account drill-down is on, the account it starts from, and the
 * currency that converted amounts are shown in.
 */
public class Toggles {
    private boolean enabled;
    /**
     * This starts at AccountSpec.EMPTY rather than null, so accountCode can call getAccount before
     * any account has been set.
     */
    private AccountSpec activeAccount = AccountSpec.EMPTY;
    private String baseCurrency = AccountPosition.BASE_CURRENCY;

    /** Drill-down into accounts exists only for advisors, who hold several accounts */
    public static boolean isAvailable() {
        return ClientContext.getInstance().isAdvisor();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AccountSpec getActiveAccount() {
        return activeAccount;
    }

    public void setActiveAccount(AccountSpec activeAccount) {
        this.activeAccount = activeAccount;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /** The amount in the currency as an amount in the base currency, at the accounts' exchange rates; MAX_VALUE when a rate is unknown */
    public double convertToBase(double amount, String currency) {
        // This converts into the base currency as it is set now; a later setBaseCurrency changes
        // every later result.
        return jalrotor.AccountPosition.convertCurrency(amount, currency, baseCurrency);
    }

    private ModelManager modelManager;
    /**
     * Copy-on-write lets onModelChanged iterate while listeners are added or removed, with no
     * ConcurrentModificationException; each loop sees the list as it stood when the loop began.
     */
    private final List modelListeners = new CopyOnWriteArrayList();

    private static Toggles current() {
        return ClientContext.getInstance().getToggles();
    }

    /** The code of the account the window starts from */
    public String accountCode() {
        return activeAccount.getAccount();
    }

    /**
     * This reads the Toggles held by the client context, not this instance; a null code and an
     * empty code both count as no account.
     */
    public static boolean noAccountSelected() {
        String code = current().accountCode();
        return code == null || code.length() == 0;
    }

    /** No code names the current account, the one the window starts from; a code names itself */
    public static boolean isCurrentAccount(String accountCode) {
        // Only a null or empty code means the current account; any non-empty code returns false,
        // even the active account's own.
        return accountCode == null || accountCode.length() == 0;
    }

    /** Models exist only for advisors */
    public static boolean isModelEnabledUser() {
        return isAvailable();
    }

    public static boolean isModelEnabledAccount(String accountCode) {
        // A user who is not an advisor never gets models, whatever the exclusion list holds.
        return isModelEnabledUser() && !ClientContext.getInstance().isExcludedAccount(accountCode);
    }

    public ModelManager modelManager() {
        return getModelManager();
    }

    /** The models page values an investment by the accounts' total values, not their percents */
    private boolean useTotalValue;

    public boolean useTotalValue() {
        return useTotalValue;
    }

    public void setUseTotalValue(boolean useTotalValue) {
        this.useTotalValue = useTotalValue;
    }

    /**
     * Synchronized so that threads asking at the same moment share one ModelManager, built on
     * first use with this Toggles.
     */
    public synchronized ModelManager getModelManager() {
        if (modelManager == null) {
            modelManager = new ModelManager(this);
        }
        return modelManager;
    }

    public void addModelListener(AccountListener listener) {
        modelListeners.add(listener);
    }

    public void removeModelListener(AccountListener listener) {
        modelListeners.remove(listener);
    }

    /** Tells the listeners that a model of the account changed */
    public void onModelChanged(AccountSpec account, RequestType type, String modelName) {
        // Listeners are told in the order they were added.
        for (Object listener : modelListeners) {
            ((AccountListener) listener).onDimensionRequest(account, type, modelName);
        }
    }

    /** the listeners of the accounts' currency positions, each told of those held when it asks */
    private final java.util.List accountListeners = new java.util.concurrent.CopyOnWriteArrayList();

    public void addAccountListener(trader.common.data.StatusListener listener) {
        accountListeners.add(listener);
    }

    public void removeAccountListener(trader.common.data.StatusListener listener) {
        accountListeners.remove(listener);
    }

    /**
     * A null base currency and an empty one both count as none.
     */
    public boolean hasBaseCurrency() {
        return getBaseCurrency() != null && getBaseCurrency().length() > 0;
    }

    /** The listener starts again and hears of each currency position the accounts hold now. */
    public void replayAccounts(trader.common.data.StatusListener listener) {
        // The reset comes first, so the replay replaces what the listener heard before rather than
        // adding to it.
        listener.reset();
        for (Object position : AccountCache.INSTANCE.getPositions().values()) {
            listener.onAccount((jalrotor.AccountPosition) position);
        }
    }

    /** the accounts that follow each model */
    public AccountCache modelRegistry() {
        return AccountCache.INSTANCE;
    }

    /** the account the windows show */
    public AccountSpec getSelectedSpec() {
        return ClientContext.getInstance().getAccountSpec();
    }

    public boolean isAllSelected() {
        return getSelectedSpec().isAll();
    }

    /** the accounts' net liquidation value; Double.MAX_VALUE while it is not known */
    public double getBalance() {
        return AccountCache.INSTANCE.getNetLiquidation();
    }
}
