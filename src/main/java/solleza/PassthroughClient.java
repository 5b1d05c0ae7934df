/*
 * Wraps another DataClient and sends its queries through the shared ClientContext under this
 * wrapper's own name, then hands the replies back to the wrapped client. Outgoing query and cancel
 * IDs are rewritten to carry this wrapper's name, and incoming IDs are rewritten to the delegate's
 * name before they are forwarded. While any query is pending, the wrapper stays registered in the
 * client registry under its name. It unregisters once the pending list empties after an error, a
 * message, a complete result set or a cancel. Connection and state calls pass straight to the
 * delegate.
 */
package solleza;

import solleza.misc.ItemObserver;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.RequestId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.ClientContext;

import rallero.MarketDataRequest;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

public class PassthroughClient
    implements DataClient
{
    // --- Private Fields ---

    private static final AtomicInteger counter = new AtomicInteger();

    private final DataClient delegate;
    /**
     * Holds the request ID strings that were sent but are not finished. The synchronized blocks
     * pair each add with register and the emptiness check with unregister.
     */
    private final List pendingQueries = new CopyOnWriteArrayList();

    private final int id;


    // --- Interface DataClient ---

    public void onConnectionOpened()
    {
        delegate.onConnectionOpened();
    }


    public void onDisconnected(int errorCode)
    {
        delegate.onDisconnected(errorCode);
    }
    
    public void onConnected()
    {
        delegate.onConnected();
    }


    public void onPause()
    {
        delegate.onPause();
    }


    public void onResume()
    {
        delegate.onResume();
    }


    public void onHistoricalEnd()
    {
        delegate.onHistoricalEnd();
    }


    public void onReset()
    {
        delegate.onReset();
    }


    public int getServerVersion()
    {
        return delegate.getServerVersion();
    }


    public boolean isConnected()
    {
        return delegate.isConnected();
    }


    public ItemObserver getStats()
    {
        return delegate.getStats();
    }


    public IHmdsDataClient.DelayedState getDelayedState()
    {
        return delegate.getDelayedState();
    }


    public boolean isDelayed()
    {
        return delegate.isDelayed();
    }


    public void onExitSession()
    {
        delegate.onExitSession();
    }


    /**
     * For example, the third wrapper created reports passthrough3. This name is stamped into
     * outgoing IDs and used as the registry key.
     */
    public String getName()
    {
        return "passthrough" + id;
    }


    // --- Public Methods ---

    public DataClient getDelegate()
    {
        return delegate;
    }


    // --- Protected Methods ---

    protected static ClientContext getClientInstance()
    {
        return ClientContext.getInstance();
    }


    protected int getId()
    {
        return id;
    }


    // --- Constructors ---

    public PassthroughClient(DataClient delegate)
    {
        this.delegate = delegate;

        this.id = counter.incrementAndGet();
    }


    // --- Interface DataClient ---

    public void handleError(RequestId requestId, QueryError error)
    {
        // An error ends the query: the local ID leaves the pending list, which may unregister the
        // wrapper, and the delegate receives its own mapped ID.
        RequestId remoteRequestId = mapRequestId(requestId);
        finishQuery(requestId);
        delegate.handleError(remoteRequestId, error);
    }


    public void relayMessage(String requestId, String error)
    {
        // The ID arrives as a string, so it is parsed before mapping. The delegate likewise
        // receives a string.
        RequestId localRequestId = RequestId.parse(requestId);
        String remoteRequestId = mapRequestId(localRequestId).toString();
        finishQuery(localRequestId);
        delegate.relayMessage(remoteRequestId, error);
    }


    public void relayError(RequestId requestId, QueryError error)
    {
        RequestId remoteRequestId = mapRequestId(requestId);
        finishQuery(requestId);
        delegate.relayError(remoteRequestId, error);
    }


    /**
     * A ticker ID does not end the query, so its pending entry stays.
     */
    public void relayTickerId(RequestId requestId, ResultSetTickerId tickerId)
    {
        RequestId remoteRequestId = mapRequestId(requestId);

        delegate.relayTickerId(remoteRequestId, tickerId);
    }


    public void relayResultSet(RequestId requestId, ResultSet resultSet)
    {
        RequestId remoteRequestId = mapRequestId(requestId);
        // The ID inside the result set is rewritten too, so the delegate sees its own name there
        // as well.
        resultSet.setRequestId(remoteRequestId.toString());

        // Only a complete set finishes the query, so partial sets keep the wrapper registered
        // while they stream through.
        if (resultSet.isComplete())
        {
            finishQuery(requestId);
        }
        delegate.relayResultSet(remoteRequestId, resultSet);
    }


    // --- Protected Methods ---

    protected void finishQuery(RequestId requestId)
    {
        pendingQueries.remove(requestId.toString());

        DebugLog.log(DebugArea.QUERY, Level.INFO, this, new Object[] {"Done", requestId, pendingQueries});

        synchronized (pendingQueries)
        {
            if (pendingQueries.isEmpty())
            {
                getClientInstance().getClientRegistry().unregister(getName());
            }
        }
    }


    /**
     * Each query is copied with an ID that carries this wrapper's name, then passed through the
     * overridable sendQuery hook.
     */
    public void sendQueries(Query[] queries)
    {
        for (Query query : queries)
        {
            sendQuery(query.withRequestId(buildRequestId(query)));
        }
    }


    public void sendCancelQueries(CancelQuery[] queries)
    {
        for (CancelQuery query : queries)
        {
            sendCancelQuery(query.withRequestId(buildRequestId(query)));
        }
    }


    protected void sendQuery(Query query)
    {
        transmitQuery(query);
    }


    protected void sendCancelQuery(CancelQuery query)
    {
        transmitCancelQuery(query);
    }


    /**
     * The pending entry and the registration are both in place before the query is handed to the
     * client context.
     */
    protected final void transmitQuery(Query query)
    {
        DebugLog.log(DebugArea.QUERY, Level.INFO, this, new Object[] {"Transmitting", query,
           pendingQueries.size()});

        query.prepare();

        synchronized (pendingQueries)
        {
            pendingQueries.add(query.getRequestId());

            getClientInstance().getClientRegistry().register(getName(), this);
        }
        getClientInstance().sendQuery(query, this);
    }


    /**
     * The cancel's pending entry is dropped before sending, which can unregister the wrapper at
     * once. The cancel is then sent without naming this wrapper as its receiver.
     */
    protected final void transmitCancelQuery(CancelQuery query)
    {
        DebugLog.log(DebugArea.QUERY, Level.INFO, this, new Object[] {"Transmitting", query,
           pendingQueries.size()});

          // --- Immediately clean up ---
        finishQuery(RequestId.parse(query.getRequestId()));

        getClientInstance().sendCancel(query, null);
    }


    // --- Private Methods ---

    private String buildRequestId(MarketDataRequest request)
    {
        RequestId requestId = RequestId.parse(request.getRequestId());

        return requestId.withClientName(getName()).toString();
    }


    /**
     * Reverses the rename for replies by setting the delegate's name as the client name.
     */
    protected RequestId mapRequestId(RequestId requestId)
    {
        return requestId.withClientName(delegate.getName());
    }
}
