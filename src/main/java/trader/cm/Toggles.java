package trader.cm;

import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

/**
 * Account window switches: whether account drill-down is on, the account it starts from, and the
 * currency that converted amounts are shown in.
 */
public class Toggles {
    private boolean enabled;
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
}
