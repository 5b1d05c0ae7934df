package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * A currency position as the portfolio listeners see it. The "BASE" position sums up its account.
 */
public class Position extends AccountPosition {

    public Position(AccountSpec spec, String currency) {
        setAccountSpec(spec);
        setCurrency(currency);
    }

    public String currency() { return getCurrency(); }
    public AccountSpec spec() { return getAccountSpec(); }
    public int id() { return getDdeId(); }
    public void setId(int id) { setDdeId(id); }
    public String stamp() { return getTimeStamp(); }
    /** the value of the currency's position: its net liquidation */
    public double value() { return getNetLiquidation(); }

    /** The position that sums up the account */
    public boolean isPrimary() {
        return BASE_CURRENCY.equals(getCurrency());
    }

    public boolean isActive() {
        return hasCashBalance();
    }
}
