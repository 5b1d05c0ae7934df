package talrenex;

import jalrotor.defaults.AccountSpec;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvalio.IPriceFormatter;

import jfix.SideUtil;

import jutils.Log;

import jtable.jtsrow.TableRow;
import jtable.layout.RowLayout;

/**
 * The row of an account that holds its position rows, one a contract: the updates of its
 * executions make and change them. The rows are kept in the order of their names.
 */
public class PositionRowOwner extends TableRow
{
    /**
     * Sorted by display name after each update, and guarded by this owner's lock.
     */
    private final List<ContractPositionRow> rows = new ArrayList<ContractPositionRow>();
    private final RowLayout rowLayout;
    private final IPriceFormatter priceFormatter;
    private final DecimalFormat decimalFormat;
    private final AccountSpec accountSpec;
    /** the open lots of each contract (by its id), oldest first: what executions of the other side close */
    private final Map<Integer, List<ExecReportElement>> lots = new HashMap<Integer, List<ExecReportElement>>();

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
        // A copy taken under the lock, so callers can iterate it while updates re-sort the rows.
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
                // A closing update for a contract that has no row is dropped, since there is
                // nothing to take its part out of.
                if (costInfo != null)
                {
                    return;
                }
                row = new ContractPositionRow(report, owner.rowLayout, owner.priceFormatter, owner.decimalFormat,
                        owner.accountSpec);
                // The row gets its owner before it is listed.
                row.setPositionRow(owner);
                owner.rows.add(row);
            }
            else
            {
                row.applyReport(report, costInfo);
            }
        }
        // The realized profit is booked outside the owner's lock, once the row is found or made.
        if (pmReport != null)
        {
            // Long means the lot's side is not short. For a long lot, the profit is figured
            // against the value.
            row.applyRealizedProfit(report, pmReport, !SideUtil.isShort(report.getSide()));
        }
        // The lock is not held here. rowUpdated takes it itself to re-sort.
        owner.rowUpdated(row);
    }

    /**
     * Books an execution of the account: it closes the contract's open lots of the other side, oldest
     * first (each closed lot is taken out at its cost, its realized profit valued at the execution's
     * price; a lot closed in part opens again with what is left), and what is left of it opens a lot.
     * The rows change later on the event thread, in the order of the executions (UpdateTask).
     */
    public void execute(ExecReportElement report)
    {
        // Updates are gathered under the lock and posted only after it is released.
        List<UpdateTask> updates = new ArrayList<UpdateTask>();
        synchronized (this)
        {
            List<ExecReportElement> open = lots.get(report.getConId());
            // A contract's first execution makes its lot list. The list is kept even when every
            // lot is closed.
            if (open == null)
            {
                open = new ArrayList<ExecReportElement>();
                lots.put(report.getConId(), open);
            }
            boolean sell = SideUtil.isShort(report.getSide());
            // Example: open lots are buy 100 @ 10 and buy 50 @ 12. Selling 120 @ 15 closes all of
            // the first lot and 20 of the second, and 30 opens again as the oldest lot. Nothing is
            // left over to open.
            double left = report.getQuantity();
            // The open lots are always all on one side. The loop stops at the first same-side lot,
            // and leftovers only open when no lot of the other side remains, so checking the first
            // lot is enough.
            while (left > 0 && !open.isEmpty() && SideUtil.isShort(open.get(0).getSide()) != sell)
            {
                ExecReportElement lot = open.remove(0);
                double closed = Math.min(left, lot.getQuantity());
                left -= closed;
                if (SideUtil.isShort(lot.getSide()))
                {
                    // Only a short lot's realized P&L is set here: (lot price - execution price) x
                    // closed. A short at 20 bought back at 18 for 10 gives 20. A long lot's profit
                    // is booked by the row through the ValueBase.
                    lot.setRealizedPnl((lot.getPrice() - report.getPrice()) * closed);
                }
                // CostInfo carries the lot's whole quantity, price and cost basis. ValueBase
                // carries the execution's price and the size closed.
                updates.add(new UpdateTask(this, lot, new CostInfo(lot.getQuantity(), lot.getPrice(), lot.getCostBasis(),
                        Double.MAX_VALUE, Double.MAX_VALUE), new ValueBase(report.getPrice(), closed)));
                if (closed < lot.getQuantity())
                {
                    // The rest becomes a new element with its part one higher. It goes back first
                    // so it stays the oldest lot.
                    ExecReportElement rest = new ExecReportElement(lot, lot.getQuantity() - closed, lot.getPart() + 1);
                    open.add(0, rest);
                    updates.add(new UpdateTask(this, rest, null, null));
                }
            }
            if (left > 0)
            {
                // An execution that opens in full is kept as it is. One that also closed lots
                // opens only what is left, as part 1.
                ExecReportElement lot = left == report.getQuantity() ? report : new ExecReportElement(report, left, 1);
                open.add(lot);
                updates.add(new UpdateTask(this, lot, null, null));
            }
        }
        for (UpdateTask update : updates)
        {
            // Posted in the order gathered, so the rows change in the order the executions came.
            Log.runLater(update);
        }
    }

    /** a row's name may have changed: the rows are sorted again */
    synchronized void rowUpdated(ContractPositionRow row)
    {
        // String.compareTo is case-sensitive, so "ZB" sorts before "es".
        Collections.sort(rows, new Comparator<ContractPositionRow>()
        {
            public int compare(ContractPositionRow a, ContractPositionRow b)
            {
                return a.getDisplayName().compareTo(b.getDisplayName());
            }
        });
    }
}
