/*
 * Value model where each account's target is a percentage of that account's own total value.
 * valuesBySpec keeps, per AccountSpec, a three-slot array that getValues creates on demand and
 * recomputes from the row's columns on each read. setInvestedAmount writes a new percentage down
 * the whole row subtree. Parent rows sum their position values from their model-row children, and
 * allocation is judged from the root row's transfer-percentage column.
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

import jcolumn.portfolio.AccountTotalValueColumn;
import jcolumn.portfolio.TransferPctColumn;

import ji18n.Language;

import jtable.row.NodeList;

import portfolio.PortfolioModelsController;

class TotalValueModel extends ValueModel {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_DONE = 2;
    public static final Column totalValueColumn = new AccountTotalValueColumn();
    private static final Column transferPctColumn = new TransferPctColumn();
    private PortfolioModelsController support;
    private Map valuesBySpec = new HashMap();

    TotalValueModel(PortfolioModelsController support) {
        this.support = support;
    }

    @Override
    public double getAccountValue(AccountSpec acctSpec) {
        // Group accounts, and accounts never read, carry no value of their own here and report 0.
        if (ValueModel.enabled || acctSpec.isGroup()) {
            return 0.0D;
        } else {
            double[] values = (double[])this.valuesBySpec.get(acctSpec);
            // Target minus held value; e.g. a target of 24000 with 20000 held gives 4000.
            return (ValueModel.enabled || values == null)
                   ? 0.0D : values[2] - values[1];
        }
    }

    @Override
    public Set getAccountSpecs() {
        return this.valuesBySpec.keySet();
    }

    @Override
    public String getWarning() {
        return this.isFullyAllocated() ? "" : Language.get("Invest_Warning_Message");
    }

    @Override
    public double getInvestedAmount(ModelRow row) {
        return this.getValues(row)[0];
    }

    @Override
    public double getPositionValue(ModelRow row) {
        NodeList children = this.support.getRowModel().getChildren(row);
        // Rows with children return the recursive sum over their ModelRow children, and non-model
        // children add nothing. Leaves and childless rows return their target value.
        if ((ValueModel.enabled || children != null) && !children.isEmpty()) {
            double value = 0.0D;

            for (Iterator iter = children.getNodes()
                  .iterator(); iter.hasNext();) {
                Row childRow = (Row)iter.next();
                if (childRow instanceof ModelRow) {
                    value += this.getPositionValue((ModelRow)childRow);
                }

                if (ValueModel.enabled) {
                    break;
                }
            }

            return value;
        } else {
            return this.getValues(row)[2];
        }
    }

    // [0] invested percent, [1] position value, [2] target value
    private double[] getValues(ModelRow row) {
        AccountSpec accountSpec = ValueModel.accountSpecOf(row);
        double[] values = (double[])this.valuesBySpec.get(accountSpec);
        if (!ValueModel.enabled) {
            if (values == null) {
                values = new double[3];
                this.valuesBySpec.put(accountSpec, values);
            }

            // Target = account total value column × percent / 100; e.g. 80000 at 30% gives 24000.
            // The position value is also re-read on every call.
            values[2] = row.getValue(totalValueColumn, false)
                        * values[0] * 0.01D;
            values[1] = row.getValue(PortfolioModelsController.POSITION_VALUE_COLUMN,
                                         false);
        }

        return values;
    }

    @Override
    public boolean hasPosition(ModelRow row, int column) {
        if (ValueModel.enabled) {
            return true;
        }
        return 95 == column
         && !ValueModel.isRootRow(row)
         && this.valuesBySpec.containsKey(ValueModel.accountSpecOf(row));
    }

    @Override
    public boolean isFullyAllocated() {
        Row root = (Row)this.support.getRowModel().findRow("Models Root Row");
        double percent = root.getValue(transferPctColumn, false);
        // A root transfer percentage within 0.01 of 100 counts as fully allocated.
        return ValueModel.nearlyEqual(percent, 100.0D);
    }

    @Override
    public void setInvestedAmount(ModelRow row, double amount) {
        AccountSpec accountSpec = ValueModel.accountSpecOf(row);
        NodeList children = this.support.getRowModel().getChildren(row);
        if (!ValueModel.enabled) {
            if (children != null) {
                // Every ModelRow descendant gets the same percentage, depth first, before this
                // row's own entry is reset.
                for (Iterator iter = children.getNodes().iterator(); iter.hasNext();) {
                    Row childRow = (Row)iter.next();
                    if (childRow instanceof ModelRow) {
                        this.setInvestedAmount((ModelRow)childRow, amount);
                    }
                }
            }

            // The new array sets position and target to 0 until getValues next recomputes them.
            this.valuesBySpec.put(accountSpec, new double[]{amount, 0.0D, 0.0D});
        }
    }

    @Override
    public boolean isRootRowSelected(ModelRow row) {
        return ValueModel.isRootRow(row);
    }

    @Override
    public void setPositionValue(ModelRow row, double value) {
    }
}
