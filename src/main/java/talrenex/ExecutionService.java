package talrenex;

import java.util.ArrayList;
import java.util.List;

import jclient.Cell;
import jclient.ClientContext;
import jclient.OrderListener;

/**
 * The session's executions for API clients: it keeps each order the server reports filled (those
 * filled before it was made included) and sends a client those its request asks for.
 */
public class ExecutionService implements OrderListener, ExecutionManager {
    private final List<ExecReportElement> fills = new ArrayList<>();

    public ExecutionService() {
        ClientContext.getInstance().getOrderMonitor().addFillListener(this);
    }

    /**
     * Synchronized because fills may arrive while entries or a request copies the list.
     */
    public synchronized void onOrderUpdate(Cell order) {
        // 'S' for a sell, 'B' for anything else.
        fills.add(new ExecReportElement(new ExecElement(order.getInstrument().getConid(), order.isSell() ? 'S' : 'B'), order));
    }

    /** the fills kept, oldest first */
    public synchronized List<ExecReportElement> entries() {
        // A copy, so callers may iterate it while new fills are added.
        return new ArrayList<>(fills);
    }

    /** Sends the client each fill the filter passes under the request id, then the end of them under the end id. */
    public void requestTradeReports(ixnorel.ApiContext client, int requestId, int endId, TradeReportFilter filter) throws java.io.IOException {
        ExecReportElement[] all;
        // The list is copied under the lock and sent outside it, so a slow client does not hold up
        // new fills. If a send throws IOException, the end marker is not sent.
        synchronized (this) {
            all = fills.toArray(new ExecReportElement[0]);
        }
        for (ExecReportElement fill : all) {
            if (filter.accepts(fill)) {
                client.sendExecution(requestId, fill);
            }
        }
        client.sendExecutionsEnd(endId);
    }

    /** the account the fill's order was placed for: the one it was given, else its contract's, else the session's */
    public static String accountOf(ExecReportElement fill) {
        Cell order = fill.getOrder();
        if (order != null && order.getAccountSpec() != null) {
            return order.getAccountSpec().getId();
        }
        String account = order == null ? null : order.getInstrument().getAccount();
        // An empty account on the contract counts as none. So does a missing order, which falls
        // back to the session's account.
        return account == null || account.length() == 0 ? ClientContext.getInstance().getAccountCode() : account;
    }
}
