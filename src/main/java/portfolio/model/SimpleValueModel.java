/*
 * Keeps one amount per account spec in a map, filled by setInvestedAmount and setPositionValue
 * alike, and reads it back for account rows, while the root row gets the sum of every stored
 * amount. Each amount passes through convert before it is stored, and subclasses override convert
 * to change currency.
 */
package portfolio.model;

import jalrotor.defaults.AccountSpec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.ModelRow;

import portfolio.PortfolioModelsController;

/**
 * Each model account gets the amount entered on its row; the root row shows the sum. Amounts are
 * kept by AccountSpec, and nothing has to add up to a total.
 */
class SimpleValueModel extends ValueModel {
    private final Map amountsBySpec = new HashMap();

    SimpleValueModel(PortfolioModelsController support) {
    }

    @Override
    public double getAccountValue(AccountSpec acctSpec) {
        Double amount = (Double) amountsBySpec.get(acctSpec);
        // An account with no entry reads as 0, not null.
        return amount == null ? 0.0D : amount.doubleValue();
    }

    @Override
    public Set getAccountSpecs() {
        // A HashMap key set is a view, so later setInvestedAmount calls show up in it.
        return amountsBySpec.keySet();
    }

    @Override
    public String getWarning() {
        return "";
    }

    @Override
    public double getInvestedAmount(ModelRow row) {
        if (!ValueModel.isRootRow(row)) {
            return getAccountValue(ValueModel.accountSpecOf(row));
        }
        // Root row: sums every stored amount, so entries of 100 and 250 give 350, and an empty map
        // gives 0.
        double sum = 0.0D;
        for (Iterator iter = amountsBySpec.values().iterator(); iter.hasNext();) {
            sum += ((Double) iter.next()).doubleValue();
        }
        return sum;
    }

    @Override
    public double getPositionValue(ModelRow row) {
        return row.getValue(PortfolioModelsController.POSITION_VALUE_COLUMN, true);
    }

    @Override
    public void setPositionValue(ModelRow row, double amount) {
        // A position value is stored like an invested amount, so the two cannot differ for a row.
        setInvestedAmount(row, amount);
    }

    @Override
    public void setInvestedAmount(ModelRow row, double amount) {
        // Double.MAX_VALUE is stored as 0 without conversion; any other amount goes through
        // convert, so a subclass's rate applies only to real amounts. Storing again for the same
        // spec replaces the earlier amount.
        amountsBySpec.put(ValueModel.accountSpecOf(row),
                Double.valueOf(amount == Double.MAX_VALUE ? 0.0D : convert(amount)));
    }

    /** The amount as it is kept, in the account's base currency */
    double convert(double amount) {
        return amount;
    }

    @Override
    public boolean hasPosition(ModelRow row, int column) {
        // Only account rows with a stored amount report a position, and only for column 95.
        return 95 == column && !ValueModel.isRootRow(row)
                && amountsBySpec.containsKey(ValueModel.accountSpecOf(row));
    }

    @Override
    public boolean isFullyAllocated() {
        return true;
    }

    @Override
    public boolean isRootRowSelected(ModelRow row) {
        return ValueModel.isRootRow(row);
    }
}
