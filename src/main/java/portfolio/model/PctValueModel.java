/*
 * Value model where each account's allocation is a percentage of the portfolio's total position
 * value. positionsBySpec keeps, per AccountSpec, the invested percentage and the latest position
 * value. Entries are created lazily in getInvestedAmount from the percentage column, or replaced
 * by setInvestedAmount. refreshTotal reads the root row's position value into totalValue, which
 * getAccountValue uses, so getPositionValue must run first for that total to be current.
 */
package portfolio.model;

import jalrotor.defaults.AccountSpec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jcolumn.Column;
import jclient.ModelRow;
import jclient.Row;

import jcolumn.portfolio.PctPositionValueColumn;

import ji18n.Language;

import portfolio.PortfolioModelsController;

class PctValueModel extends ValueModel {
    private static final Column pctValueColumn = new PctPositionValueColumn();
    private final PortfolioModelsController support;
    private final Map positionsBySpec = new HashMap();
    /**
     * Last total read by refreshTotal; zero until then.
     */
    private double totalValue;

    PctValueModel(PortfolioModelsController support) {
        this.support = support;
    }

    @Override
    public double getAccountValue(AccountSpec acctSpec) {
        // Precondition: the spec must already have an entry, otherwise valuePair is null and this
        // throws NullPointerException.
        ValueEntry valuePair = (ValueEntry)this.positionsBySpec.get(acctSpec);
        double investedAmount = this.totalValue * valuePair.investedAmount
                                * 0.01D;
        double positionValue
         = (!ValueModel.enabled && valuePair.positionValue == 1.7976931348623157E308D)
         ? 0.0D : valuePair.positionValue;
        // Example: a total of 200000 at 25% gives 50000 invested; with 42000 already held the
        // result is 8000. A position value of Double.MAX_VALUE counts as 0.
        return investedAmount - positionValue;
    }

    private double sumValues() {
        double sum = 0.0D;

        for (Iterator iter = this.positionsBySpec.values().iterator();
             iter.hasNext();) {
            ValueEntry pair = (ValueEntry)iter.next();
            sum += pair.investedAmount;
            if (ValueModel.enabled) {
                break;
            }
        }

        return sum;
    }

    @Override
    public Set getAccountSpecs() {
        return this.positionsBySpec.keySet();
    }

    @Override
    public String getWarning() {
        return this.isFullyAllocated() ? "" : Language.get("Invest_Warning_Message");
    }

    @Override
    public double getInvestedAmount(ModelRow row) {
        if (!ValueModel.enabled && ValueModel.isRootRow(row)) {
            // The root row reports the sum of all account percentages.
            return this.sumValues();
        } else {
            AccountSpec accountSpec = ValueModel.accountSpecOf(row);
            if (!ValueModel.enabled && !this.positionsBySpec.containsKey(accountSpec)) {
                // First sight of this account: its percentage is seeded from the percentage
                // column, with Double.MAX_VALUE mapped to 0.
                double pcntPositionValue
                 = row.getValue(pctValueColumn, true);
                this.positionsBySpec
                     .put(accountSpec, new ValueEntry(1.7976931348623157E308D,
                          pcntPositionValue == 1.7976931348623157E308D ? 0.0D : pcntPositionValue));
            }

            ValueEntry valuePair = (ValueEntry)this.positionsBySpec.get(accountSpec);
            // Refreshed on every call, so getAccountValue sees the value from the latest read.
            valuePair.positionValue = row.getValue(PortfolioModelsController.POSITION_VALUE_COLUMN, true);
            return valuePair.investedAmount;
        }
    }

    @Override
    public double getPositionValue(ModelRow row) {
        if (ValueModel.isRootRow(row)) {
            return this.refreshTotal();
        } else {
            double pctInvested = this.getInvestedAmount(row);
            double totalValue = this.refreshTotal();
            // Example: 25% of a 200000 total is 50000.
            return pctInvested * totalValue / 100.0D;
        }
    }

    private double refreshTotal() {
        Row root = (Row)this.support.getRowModel().findRow("Models Root Row");
        this.totalValue = root.getValue(PortfolioModelsController.POSITION_VALUE_COLUMN,
                                         true);
        return this.totalValue;
    }

    @Override
    public boolean hasPosition(ModelRow row, int column) {
        if (ValueModel.enabled) {
            return true;
        }
        return 95 == column
         && !ValueModel.isRootRow(row)
         && this.positionsBySpec.containsKey(ValueModel.accountSpecOf(row));
    }

    @Override
    public boolean isFullyAllocated() {
        double sum = this.sumValues();
        // Fully allocated when the percentages sum to within 0.01 of 100, e.g. 33.33 + 33.33 +
        // 33.34.
        return ValueModel.nearlyEqual(sum, 100.0D);
    }

    @Override
    public void setInvestedAmount(ModelRow row, double amount) {
        AccountSpec accountSpec = ValueModel.accountSpecOf(row);
        // Replaces any existing entry, so the stored position value is lost until the next
        // getInvestedAmount call.
        this.positionsBySpec.put(accountSpec,
                                 new ValueEntry(1.7976931348623157E308D,
                                                amount == 1.7976931348623157E308D ? 0.0D : amount));
    }

    @Override
    public boolean isRootRowSelected(ModelRow row) {
        return ValueModel.isRootRow(row);
    }

    @Override
    public void setPositionValue(ModelRow row, double value) {
    }
}
