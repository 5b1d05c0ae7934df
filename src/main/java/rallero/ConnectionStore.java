/*
 * Keeps one FarmConnection per SessionKey and routes market data requests to them. subscribe,
 * requestSnapshot and cancelRequests all go through sendRequests. It calls buildRouteMap to find
 * each request's SessionKey and record its subscription tag, encodes each group with
 * RequestEncoder, and sends every encoded string through routeRequest, which opens the farm on
 * first use. An ActivityChecker calls checkActivity, which drops a farm whose key no subscribed
 * watchlist route resolves to on two checks in a row. The connection map, the tag-to-subscription
 * map and the stale-key list are shared state guarded by this object's monitor, and status changes
 * reach the ServiceListener together with an aggregate status for all farms.
 */
package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jccp.MarketDataType;

import jclient.ClientContext;
import jclient.ClientEvent;
import jclient.ExtendedInstrument;
import jclient.Instrument2;
import jclient.MdRequest;
import jclient.MktDataTag;
import jclient.RequestEncoder;
import jclient.RequestList;

import jconnection.service.RouteRequest;
import jconnection.service.RouteType;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import jconnection.service.SessionKey;

import jutils.Log;

public class ConnectionStore
{
    private static final int NONE = 0;

    private jconnection.ClientListener connection;
    private final ServiceType serviceType;
    /**
     * Maps each SessionKey to its FarmConnection; entries are added in replaceConnection and
     * removed in checkActivity and disconnectAll.
     */
    private final ConnectionMap connections = new ConnectionMap(null);
    private ServiceListener listener;
    private ActivityChecker activityChecker;
    /**
     * Keys found idle by the previous checkActivity run; each run replaces the whole vector, so a
     * key must be idle on two consecutive runs before its farm is dropped.
     */
    private Vector staleKeys = new Vector();
    /**
     * Maps each MktDataTag to its SubscriptionInfo; buildRouteMap fills it for subscribe and
     * snapshot requests, and removeSubscription and cancelSubscriptions empty it.
     */
    private final Map subscriptions = new HashMap();
    private final RequestTracker tracker = new RequestTracker();
    /**
     * Triggered at the end of sendRequests after keys are handed to the dispatcher through
     * DataDispatcher.addKeys.
     */
    private final jutils.thread.Debouncer batchFlusher;
    private final DataDispatcher dispatcher = new DataDispatcher(this, null);
    private static final int CHECK_PERIOD_MS = 500;

    public jconnection.ClientListener getConnection()
    {
        return connection;
    }

    public ServiceListener getListener()
    {
        return listener;
    }

    public ServiceType getServiceType()
    {
        return serviceType;
    }

    public List getServices()
    {
        return connections.getConnectionList();
    }

    public RequestTracker getTracker()
    {
        return tracker;
    }

    /**
     * The HashMap copy is shallow: callers can iterate without holding the monitor, but the
     * SubscriptionInfo values are the same objects held in the store.
     */
    public synchronized Map copySubscriptions()
    {
        return new HashMap(subscriptions);
    }

    public void setConnection(jconnection.ClientListener clientListener)
    {
        connection = clientListener;
    }

    public void setListener(ServiceListener serviceListener)
    {
        listener = serviceListener;
    }

    /**
     * Overridable hook; the default returns the shared ClientContext, which supplies the
     * watchlist, routing and login settings used below.
     */
    protected ClientContext getSession()
    {
        return ClientContext.getInstance();
    }

    protected jconnection.ServiceRouting getSessionSettings()
    {
        return getSession().getServiceRouting();
    }

    public ConnectionStore(ServiceType type)
    {
        batchFlusher = jutils.thread.Debouncer.create(500, dispatcher);
        serviceType = type;
    }

    /**
     * A second call finds the field already set and returns, so only one checker is started per
     * store while the field stays set.
     */
    public void startActivityChecker()
    {
        ActivityChecker checker = activityChecker;
        if(checker != null)
            return;
        activityChecker = new ActivityChecker(this);
        checker = activityChecker;
        checker.start();
    }

    /**
     * The key is built from the message's service name; if no farm exists for it, nothing is
     * created and false is returned.
     */
    public synchronized boolean forwardAuthentication(jauthentication.AuthMessage message)
    {
        SessionKey key = new SessionKey(message.getServiceName());
        FarmConnection farm = (FarmConnection)connections.get(key);
        if(farm == null)
            return false;
        farm.authenticate(message);
        return true;
    }

    /**
     * Going through getOrCreateFarm means that the first request routed to an unknown key opens a
     * new connection for it.
     */
    protected synchronized void routeRequest(SessionKey sessionKey, String request)
    {
        getOrCreateFarm(sessionKey).send(request);
    }

    public synchronized FarmConnection getOrCreateFarm(SessionKey sessionKey)
    {
        FarmConnection farm = (FarmConnection)connections.get(sessionKey);
        if(farm == null)
            farm = replaceConnection(sessionKey);
        return farm;
    }

    /**
     * For an existing key, a route-change listener is registered again and onStale is raised if
     * the farm is not connected; the same farm is returned either way. A new farm is put in the
     * map before connect() is called.
     */
    synchronized FarmConnection replaceConnection(SessionKey sessionKey)
    {
        FarmConnection farm = (FarmConnection)connections.get(sessionKey);
        if(farm != null)
        {
            Log.warning((new StringBuilder()).append("Warning: Connection existed ").append(sessionKey).toString());
            registerListener();
            if(farm.isConnected())
                return farm;
            getListener().onStale(sessionKey);
            return farm;
        }
        farm = createFarm(sessionKey);
        connections.put(sessionKey, farm);
        farm.connect();
        return farm;
    }

    /**
     * Factory hook so subclasses can supply their own FarmConnection.
     */
    protected FarmConnection createFarm(SessionKey sessionKey)
    {
        return new FarmConnection(this, sessionKey);
    }

    /**
     * Builds one MAIN route per subscribed watchlist instrument, one EXTRA route when the
     * instrument has one, and the news service entry when it has news. For example, two subscribed
     * instruments, one with an extra route, give three entries. An empty result comes back as
     * null.
     */
    private List collectServices()
    {
        List list = new ArrayList();
        Iterator iterator = getSession().getWatchlist().getInstruments().iterator();
        while(iterator.hasNext())
        {
            Instrument2 instrument = (Instrument2)iterator.next();
            boolean subscribed;
            // The subscription check is made while holding Log.lock().
            synchronized(Log.lock())
            {
                subscribed = getSession().getWatchlist().isSubscribed(instrument);
            }
            if(!subscribed)
                continue;
            String symbol = instrument.getSymbol();
            int conid = instrument.getConid();
            String extendedSymbol = !(instrument instanceof ExtendedInstrument) ? null : ((ExtendedInstrument)instrument).getExtendedSymbol();
            list.add(RouteRequest.create(symbol, conid, extendedSymbol, instrument.getContract(), instrument.getExchange(), RouteType.MAIN, instrument.getPrimaryExchange()));
            if(instrument.hasExtraRoute())
            {
                String extraSymbol = instrument.getSymbol();
                int extraConid = instrument.getConid();
                String extraExtendedSymbol = !(instrument instanceof ExtendedInstrument) ? null : ((ExtendedInstrument)instrument).getExtendedSymbol();
                list.add(RouteRequest.create(extraSymbol, extraConid, extraExtendedSymbol, instrument.getContract(), instrument.getExchange(), RouteType.EXTRA, instrument.getPrimaryExchange()));
            }
            if(instrument.hasNews())
                list.add(feature.rss.reuters.ReutersFeed.NEWS_SERVICE);
        }
        if(list.size() > 0)
            return list;
        return null;
    }

    /**
     * Resolves every route collected from the watchlist to a key; farms whose key is not among
     * them are idle. A null list returns at once, so with nothing subscribed no farm is pruned.
     * Example: farms A, B and C, with routes resolving only to A; on the first run B and C become
     * stale; if both are still idle on the next run, B is dropped, and C is dropped too because A
     * remains.
     */
    protected void checkActivity()
    {
        List list = collectServices();
        if(list == null)
            return;
        synchronized(this)
        {
            List usedKeys = new ArrayList();
            for(int index = 0; index < list.size(); index++)
            {
                RouteRequest request = (RouteRequest)list.get(index);
                SessionKey key = getSessionSettings().findRoute(request);
                // Routes with no key are skipped, and duplicate keys are recorded once.
                if(key != null && !usedKeys.contains(key))
                    usedKeys.add(key);
            }
            List idleKeys = connections.getKeysNotIn(usedKeys);
            Vector newStaleKeys = new Vector();
            for(int index = 0; index < idleKeys.size(); index++)
            {
                SessionKey sessionKey = (SessionKey)idleKeys.get(index);
                // a farm found idle on two checks in a row is dropped, unless it is the only one
                if(staleKeys.contains(sessionKey))
                {
                    FarmConnection farm = (FarmConnection)connections.get(sessionKey);
                    // A farm is dropped only while the map holds more than one connection, so the
                    // last farm is kept even when idle.
                    if(farm != null && connections.size() > 1)
                    {
                        Log.warning((new StringBuilder()).append("Disconnecting ").append(sessionKey.toString()).append(" when checking activity").toString());
                        ConnectionState state = farm.getState();
                        // The details are read before disconnect and dispose so the event sent to
                        // the listener still carries them.
                        obtator.jconnection.ConnectionDetails details = state == null ? null : farm.getState().getDetails();
                        farm.disconnect(3);
                        farm.dispose();
                        // The farm is removed before notifyListener, so the aggregate status sent
                        // to the listener no longer counts it.
                        connections.remove(sessionKey);
                        notifyListener(farm.getKey(), false,
                                new obtator.jconnection.ConnectionEvent(details, 3));
                    }
                } else
                {
                    newStaleKeys.add(sessionKey);
                }
            }
            // Keys in use again fall out of the stale list, and dropped keys are not carried over.
            staleKeys = newStaleKeys;
        }
    }

    /**
     * Each disconnect runs in its own try block so one failing farm does not stop the others; the
     * map is cleared afterwards and the listener is not notified here.
     */
    public synchronized void disconnectAll(int reason)
    {
        tracker.clear();
        Log.info("Disconnecting all farm connections");
        for(Iterator iterator = getServices().iterator(); iterator.hasNext();)
        {
            FarmConnection farm = (FarmConnection)iterator.next();
            try
            {
                farm.disconnect(reason);
            }
            catch(Exception exception)
            {
                Log.error("Error", exception);
            }
        }
        connections.clear();
    }

    /**
     * Unlike disconnectAll, the connection map is not cleared, so the farms stay in the store.
     */
    public synchronized void disconnectAllForCompetingSession()
    {
        Log.info((new StringBuilder()).append("Connection store:").append(getClass().getSimpleName()).append(" - disconnect all farms due to competing session").toString());
        tracker.clear();
        for(Iterator iterator = getServices().iterator(); iterator.hasNext();)
        {
            FarmConnection farm = (FarmConnection)iterator.next();
            try
            {
                farm.disconnectForCompetingSession();
            }
            catch(Exception exception)
            {
                Log.error("Error", exception);
            }
        }
    }

    /**
     * Each call registers a new RouteChangeListener instance with the routing settings.
     */
    void registerListener()
    {
        getSessionSettings().addListener(new RouteChangeListener(this));
    }

    /**
     * Hands the instrument to every farm in turn while holding the monitor.
     */
    public synchronized void dispatchUpdate(Instrument2 instrument)
    {
        for(Iterator iterator = getServices().iterator(); iterator.hasNext();)
        {
            FarmConnection farm = (FarmConnection)iterator.next();
            farm.update(instrument);
        }
    }

    public synchronized void dispatchEvent(ClientEvent event)
    {
        for(Iterator iterator = getServices().iterator(); iterator.hasNext();)
        {
            FarmConnection farm = (FarmConnection)iterator.next();
            farm.handle(event);
        }
    }

    /**
     * Returns true as soon as any request is delayed or frozen, and false for an empty list.
     */
    private boolean hasStreamingTarget(RequestList requests)
    {
        for(Iterator iterator = requests.iterator(); iterator.hasNext();)
        {
            MdRequest request = (MdRequest)iterator.next();
            if(request.isDelayed() || request.isFrozen())
                return true;
        }
        return false;
    }

    /**
     * When every request is regular, the list is sent in one pass. Otherwise it is split and sent
     * in the order delayed, regular, frozen; a request that is both frozen and delayed goes with
     * the frozen group. Example: [regular R1, delayed D1, frozen F1] gives three sendRequests
     * calls: D1, then R1, then F1.
     */
    void subscribe(RequestList requests)
    {
        if(!hasStreamingTarget(requests))
        {
            sendRequests(requests, '1');
            return;
        }
        RequestList regular = new RequestList(requests.size());
        RequestList delayed = new RequestList(requests.size());
        RequestList frozen = new RequestList(requests.size());
        for(Iterator iterator = requests.iterator(); iterator.hasNext();)
        {
            MdRequest request = (MdRequest)iterator.next();
            if(request.isFrozen())
                frozen.add(request);
            else if(request.isDelayed())
                delayed.add(request);
            else
                regular.add(request);
        }
        if(!delayed.isEmpty())
            sendRequests(delayed, '1');
        if(!regular.isEmpty())
            sendRequests(regular, '1');
        if(!frozen.isEmpty())
            sendRequests(frozen, '1');
    }

    /**
     * Snapshot requests use mode '3', so buildRouteMap creates tags for them just as for
     * subscriptions.
     */
    public void requestSnapshot(RequestList requests)
    {
        Log.info("Sending snapshot request");
        sendRequests(requests, '3');
    }

    /**
     * This removes from the caller's list every request the tracker does not release, then sends
     * the rest with mode '2'.
     */
    void cancelRequests(RequestList requests)
    {
        Iterator iterator = requests.iterator();
        while(iterator.hasNext())
        {
            if(!tracker.release((MdRequest)iterator.next()))
                iterator.remove();
        }
        sendRequests(requests, '2');
    }

    /**
     * Returns without effect when the market data service is unavailable. Otherwise requests are
     * grouped by session key, and each group's encoder is drained one string at a time. A failed
     * send is logged and the remaining strings are still sent.
     */
    private void sendRequests(RequestList requests, char c)
    {
        if(!getSessionSettings().isAvailable(ServiceType.MARKET_DATA))
            return;
        HashMap routeMap = buildRouteMap(requests, c);
        Set keys = new HashSet();
        Iterator iterator = routeMap.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            SessionKey key = (SessionKey)entry.getKey();
            RequestList routed = (RequestList)entry.getValue();
            // Only subscribe requests ('1') contribute keys for the dispatcher.
            if(c == '1')
                keys.add(key);
            RequestEncoder encoder = new RequestEncoder(c, routed);
            while(!encoder.isDone())
            {
                String request = encoder.next(0);
                try
                {
                    routeRequest(key, request);
                }
                catch(Exception exception)
                {
                    Log.warning((new StringBuilder()).append("Error sending md request - ").append(exception).toString());
                }
            }
        }
        // With mode '3' the key set is always empty, so snapshots stop here; mode '1' stops only
        // if nothing was routed, while mode '2' continues even with an empty set.
        if(keys.isEmpty() && c != '2')
            return;
        // When login is required but the session is not logged in, no keys are queued and the
        // flusher is not triggered.
        if(getSession().getSettings().isLoginRequired() && !getSession().isLoggedIn())
            return;
        DataDispatcher.addKeys(dispatcher, keys);
        batchFlusher.trigger();
    }

    /**
     * Resolves one SessionKey per request and groups the requests by key. For '1' and '3' it also
     * records a new tag in subscriptions and the tracker. For an active cancel ('2') it may add an
     * inactive copy carrying the tag of a regular top subscription. Requests without a route are
     * left out of the result.
     */
    private synchronized HashMap buildRouteMap(RequestList requests, char c)
    {
        int size = requests.size();
        HashMap routeMap = new HashMap(size);
        // tick types 377 and 384 share one route lookup
        SessionKey sharedKey = null;
        for(int index = 0; index < size; index++)
        {
            MdRequest request = (MdRequest)requests.get(index);
            int tickType = request.getTickType();
            RouteRequest route = null;
            MarketDataType type = null;
            SessionKey sessionKey;
            if(tickType == 377 || tickType == 384)
            {
                if(sharedKey == null)
                {
                    route = RouteRequest.create(request.getSymbol(), request.getConid(), request.getExtendedSymbol(), request.getContract(), request.getExchange(), RequestEncoder.routeTypeFor(tickType), request.getInstrument() != null ? request.getInstrument().getPrimaryExchange() : null);
                    sessionKey = getSessionSettings().findRoute(route);
                    sharedKey = sessionKey;
                } else
                {
                    sessionKey = sharedKey;
                }
            } else
            {
                // Frozen requests and tick type 398 look up a FROZEN_TOP route; all other ticks
                // look up a TOP route.
                if(request.isFrozen() || tickType == 398)
                    type = MarketDataType.FROZEN_TOP;
                else
                    type = MarketDataType.TOP;
                route = RouteRequest.create(request.getSymbol(), request.getConid(), request.getExtendedSymbol(), request.getContract(), request.getExchange(), RequestEncoder.routeTypeFor(tickType), request.getInstrument() != null ? request.getInstrument().getPrimaryExchange() : null);
                sessionKey = getSessionSettings().findTypedRoute(route, type);
            }
            if(sessionKey == null)
            {
                // A missing FROZEN_TOP route is skipped without a warning; any other missing route
                // is logged before the request is skipped.
                if(type != MarketDataType.FROZEN_TOP)
                    Log.warning((new StringBuilder()).append("Error: no route data for ").append(request.getDescription()).append(" on ").append(request.getSymbol()).append(". Looked for ").append(route).toString());
                continue;
            }
            MktDataTag topTag = null;
            if(c == '1' || c == '3')
            {
                // The SubscriptionInfo is stored under the new tag before the tag is set on the
                // request and registered on the exchange contract; delayed requests are recorded
                // as DELAYED_TOP.
                MktDataTag tag = MktDataTag.newTag();
                ExchangeContract exchangeContract = request.getExchangeContract();
                MarketDataType dataType = RequestEncoder.dataTypeFor(request.getTickType());
                subscriptions.put(tag, new SubscriptionInfo(exchangeContract, request.isDelayed() ? MarketDataType.DELAYED_TOP : request.getMarketDataType(), dataType));
                tracker.track(request, c);
                request.setTag(tag);
                exchangeContract.register(c, request.getTickType(), tag, IMktDataRecipient.DataSource.IB, request.getMarketDataType());
            } else if(c != '2')
            {
                Log.severe((new StringBuilder()).append("Unexpected subscription type:").append(c).toString());
            } else if(request.isActive())
            {
                ExchangeContract exchangeContract = request.getExchangeContract();
                List tags = exchangeContract.getTags(request.getMarketDataType());
                if(tags != null && !tags.isEmpty())
                {
                    for(Iterator iterator = tags.iterator(); iterator.hasNext();)
                    {
                        MktDataTag tag = (MktDataTag)iterator.next();
                        if(tag == null)
                            continue;
                        SubscriptionInfo subscription = (SubscriptionInfo)subscriptions.get(tag);
                        if(subscription == null || subscription.getType() != MarketDataType.TOP || subscription.isDelayed())
                            continue;
                        if(request.isDelayed())
                        {
                            if(topTag != null)
                                Log.warning((new StringBuilder()).append("There are more than one mktDataTag associated with regular top data request: ").append(topTag).append(" and ").append(tag).append(", EC: ").append(exchangeContract).toString());
                            topTag = tag;
                        }
                    }
                }
            }
            RequestList routed = (RequestList)routeMap.get(sessionKey);
            if(routed == null)
            {
                routed = new RequestList();
                routeMap.put(sessionKey, routed);
            }
            routed.add(request);
            // The copy carries the regular top tag and is marked inactive, so the encoded cancel
            // names both the delayed request and the matching regular tag under the same key.
            if(topTag != null)
            {
                MdRequest copy = (MdRequest)request.clone();
                copy.setTag(topTag);
                copy.setActive(false);
                routed.add(copy);
            }
        }
        return routeMap;
    }

    /**
     * Unregisters the tag from its exchange contract when it has one; an unknown tag returns null
     * and changes nothing.
     */
    public synchronized SubscriptionInfo removeSubscription(MktDataTag tag)
    {
        SubscriptionInfo subscription = (SubscriptionInfo)subscriptions.remove(tag);
        if(subscription != null && subscription.getExchangeContract() != null)
            subscription.getExchangeContract().unregister(tag, subscription.getType());
        return subscription;
    }

    /**
     * Unregisters each known tag before removing the whole set from the map; tags not in the map
     * are ignored.
     */
    public synchronized void cancelSubscriptions(Set set)
    {
        if(set.isEmpty())
            return;
        for(Iterator iterator = set.iterator(); iterator.hasNext();)
        {
            MktDataTag tag = (MktDataTag)iterator.next();
            SubscriptionInfo subscription = (SubscriptionInfo)subscriptions.get(tag);
            if(subscription != null)
                subscription.getExchangeContract().unregister(tag, subscription.getType());
        }
        subscriptions.keySet().removeAll(set);
    }

    /**
     * Writes a header, then one Key line and one Con line for each connection.
     */
    public void dump(String name, obtator.jutils.DumpWriter writer)
    {
        writer.println("");
        writer.println((new StringBuilder()).append("-----MDConnection store ").append(name).append(" -------------------").toString());
        for(Iterator iterator = connections.keySet().iterator(); iterator.hasNext();)
        {
            SessionKey sessionKey = (SessionKey)iterator.next();
            FarmConnection farm = (FarmConnection)connections.get(sessionKey);
            writer.println((new StringBuilder()).append("Key: ").append(sessionKey).toString());
            writer.println((new StringBuilder()).append("Con: ").append(farm).toString());
        }
    }

    /**
     * Sorts each farm by its mapped status code: 1 to 4 count as disconnected, 5 and 6 as
     * connected, and other codes are ignored. Seeing both kinds gives SOME_DISCONNECTED, only
     * connected gives ALL_GOOD, and none connected gives ALL_DISCONNECTED, which is also the
     * result for an empty store.
     */
    AllServiceStatus getServiceStatus()
    {
        boolean disconnectedSeen = false;
        boolean connectedSeen = false;
        Iterator iterator = getServices().iterator();
        while(iterator.hasNext())
        {
            FarmConnection farm = (FarmConnection)iterator.next();
            switch (StatusMapping.statusCodes[farm.getStatus().ordinal()])
            {
            case 1:
            case 2:
            case 3:
            case 4:
                disconnectedSeen = true;
                break;
            case 5:
            case 6:
                connectedSeen = true;
                break;
            default:
                break;
            }
        }
        return !disconnectedSeen || !connectedSeen ? !connectedSeen ? AllServiceStatus.ALL_DISCONNECTED : AllServiceStatus.ALL_GOOD : AllServiceStatus.SOME_DISCONNECTED;
    }

    /**
     * onStatusChanged is called first with the aggregate status at that moment, then either
     * onConnected or onDisconnected with the same event.
     */
    void notifyListener(SessionKey sessionKey, boolean connected, obtator.jconnection.ConnectionEvent event)
    {
        this.listener.onStatusChanged(sessionKey, getServiceType(), connected, event, getServiceStatus());
        if(connected)
        {
            this.listener.onConnected(sessionKey);
            return;
        }
        this.listener.onDisconnected(sessionKey, event);
    }

    /**
     * Static accessor that gives package collaborators the current stale-key vector.
     */
    static Vector staleKeysOf(ConnectionStore store)
    {
        return store.staleKeys;
    }

    /**
     * Static accessor that gives package collaborators the live connection map.
     */
    static ConnectionMap connectionsOf(ConnectionStore store)
    {
        return store.connections;
    }

}
