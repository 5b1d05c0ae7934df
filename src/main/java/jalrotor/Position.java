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
        // The constant is compared first, so a null currency is never primary.
        return BASE_CURRENCY.equals(getCurrency());
    }

    public boolean isActive() {
        // Active means the position has a cash balance, whatever its other values are.
        return hasCashBalance();
    }

    /**
     * The position of the spec (a group) in the currency: the positions of its members summed, each amount where
     * one of them has it; the exchange rate theirs.
     */
    public static Position total(AccountSpec spec, String currency, java.util.Collection<? extends AccountPosition> members) {
        // With no members, the total keeps the values a new Position starts with.
        Position total = new Position(spec, currency);
        for (AccountPosition p : members) {
            total.setCashBalance(sum(total.getCashBalance(), p.getCashBalance()));
            total.setTotalCashBalance(sum(total.getTotalCashBalance(), p.getTotalCashBalance()));
            total.setFxCashBalance(sum(total.getFxCashBalance(), p.getFxCashBalance()));
            total.setStockMarketValue(sum(total.getStockMarketValue(), p.getStockMarketValue()));
            total.setOptionMarketValue(sum(total.getOptionMarketValue(), p.getOptionMarketValue()));
            total.setFutureOptionMarketValue(sum(total.getFutureOptionMarketValue(), p.getFutureOptionMarketValue()));
            total.setFuturePnl(sum(total.getFuturePnl(), p.getFuturePnl()));
            total.setRealizedPnl(sum(total.getRealizedPnl(), p.getRealizedPnl()));
            total.setUnrealizedPnl(sum(total.getUnrealizedPnl(), p.getUnrealizedPnl()));
            total.setNetLiquidation(sum(total.getNetLiquidation(), p.getNetLiquidation()));
            total.setNetInterest(sum(total.getNetInterest(), p.getNetInterest()));
            total.setMutualFundBalance(sum(total.getMutualFundBalance(), p.getMutualFundBalance()));
            total.setNetDividend(sum(total.getNetDividend(), p.getNetDividend()));
            total.setMFundValue(sum(total.getMFundValue(), p.getMFundValue()));
            total.setMMarketFundValue(sum(total.getMMarketFundValue(), p.getMMarketFundValue()));
            total.setCorpBondValue(sum(total.getCorpBondValue(), p.getCorpBondValue()));
            total.setTBondValue(sum(total.getTBondValue(), p.getTBondValue()));
            total.setTBillValue(sum(total.getTBillValue(), p.getTBillValue()));
            total.setWarrantValue(sum(total.getWarrantValue(), p.getWarrantValue()));
            // The rate is overwritten for every member, so the last member's rate is the one kept.
            total.setExchangeRate(p.getExchangeRate());
        }
        return total;
    }

    /** the two amounts together, in cents as the server states each; Double.MAX_VALUE, no amount, counts for nothing */
    private static double sum(double a, double b) {
        // Each step rounds to cents, so 10.004 + 2.003 gives 12.01. sum(MAX_VALUE, 5.5) gives 5.5.
        // Two MAX_VALUE amounts stay MAX_VALUE, so a field no member has stays unset.
        return a == Double.MAX_VALUE ? b : b == Double.MAX_VALUE ? a : Math.round((a + b) * 100) / 100.0;
    }
}
