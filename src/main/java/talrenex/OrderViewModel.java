package talrenex;

import java.util.Date;

import jclient.Cell;
import jclient.Instrument2;

/**
 * What the order details window shows of a trade: the filled order's contract, its underlying,
 * quantity and the time of the fill.
 */
class OrderViewModel
{
    private final Cell order;
    private final Date time;

    OrderViewModel(ExecReportElement report)
    {
        this.order = report.getOrder();
        // The fill time is read once. Date takes it as milliseconds since the epoch.
        this.time = new Date(report.getTime());
    }

    Instrument2 getContract()
    {
        return order.getInstrument();
    }

    String getUnderlying()
    {
        return order.getInstrument().getUnder();
    }

    /** whole units, as the order is sent */
    int getQuantity()
    {
        // The cast drops any fraction: 2.7 shows as 2.
        return (int) order.getQuantity();
    }

    Date getTime()
    {
        return time;
    }
}
