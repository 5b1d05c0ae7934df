package talrenex;

import jalrotor.defaults.AccountSpec;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import belvalio.IPriceFormatter;

import jfix.SideUtil;

import jtable.jtsrow.TableRow;
import jtable.layout.RowLayout;

/**
 * The row of an account that holds its position rows, one a contract: the updates of its
 * executions make and change them. The rows are kept in the order of their names.
 */
public class PositionRowOwner extends TableRow
{
    private final List<ContractPositionRow> rows = new ArrayList<ContractPositionRow>();
    private final RowLayout rowLayout;
    private final IPriceFormatter priceFormatter;
    private final DecimalFormat decimalFormat;
    private final AccountSpec accountSpec;

    public PositionRowOwner(RowLayout rowLayout, IPriceFormatter priceFormatter, DecimalFormat decimalFormat,
            AccountSpec accountSpec)
    {
        this.rowLayout = rowLayout;
        this.priceFormatter = priceFormatter;
        this.decimalFormat = decimalFormat;
        this.accountSpec = accountSpec;
    }

    public synchronized List<ContractPositionRow> getRows()
    {
        return new ArrayList<ContractPositionRow>(rows);
    }

    private ContractPositionRow find(int conId)
    {
        for (ContractPositionRow row : rows)
        {
            if (row.getConId() == conId)
            {
                return row;
            }
        }
        return null;
    }

    /**
     * Applies an execution to the owner's row of its contract: a first opening execution makes the
     * row; a closing one (with its cost) takes its part out; a reference value books the realized
     * profit, for a long position against the value.
     */
    static void applyUpdate(PositionRowOwner owner, ExecReportElement report, CostInfo costInfo, ValueBase pmReport)
    {
        ContractPositionRow row;
        synchronized (owner)
        {
            row = owner.find(report.getConId());
            if (row == null)
            {
                if (costInfo != null)
                {
                    return;
                }
                row = new ContractPositionRow(report, owner.rowLayout, owner.priceFormatter, owner.decimalFormat,
                        owner.accountSpec);
                row.setPositionRow(owner);
                owner.rows.add(row);
            }
            else
            {
                row.applyReport(report, costInfo);
            }
        }
        if (pmReport != null)
        {
            row.applyRealizedProfit(report, pmReport, !SideUtil.isShort(report.getSide()));
        }
        owner.rowUpdated(row);
    }

    /** a row's name may have changed: the rows are sorted again */
    synchronized void rowUpdated(ContractPositionRow row)
    {
        Collections.sort(rows, new Comparator<ContractPositionRow>()
        {
            public int compare(ContractPositionRow a, ContractPositionRow b)
            {
                return a.getDisplayName().compareTo(b.getDisplayName());
            }
        });
    }
}
