package jconnection;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jconnection.service.RoutingRequest;
import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceReadyListener;
import jconnection.service.ServiceRoute;
import jconnection.service.ServiceType;

import rallero.ConnectionState;

import jclient.ClientContext;

import jutils.Log;

import obtator.jclient.login.LoginParameters;
import obtator.jconnection.StatusMessage;
import obtator.jutils.TimerEvent;

/**
 * The routing of the session's data services: the farms the server reports, the route to each,
 * and which types of data are routed. Historical requests wait in a queue until routing is known.
 * The static debug switch is off in every shipped build.
 */
public class ServiceRouting {
    public static boolean debug;

    /** A closed farm keeps its route this long, in case it comes back. */
    static final long ROUTE_REMOVAL_DELAY_MS = 30000;

    private final LoginParameters credentials;
    /**
     * A LinkedHashSet keeps farms in the order they were added and ignores duplicates. Adding a
     * farm that is already known still tells the channel receivers.
     */
    private final Set services = new LinkedHashSet();
    /**
     * Routes are keyed by their endpoint, so each farm has at most one route.
     */
    private final Map routes = new HashMap();
    private final Set routedTypes = EnumSet.noneOf(ServiceType.class);
    private final List readyListeners = new ArrayList();
    private final ServiceRequestQueue historicalQueue;
    private final ConnectionState state = new ConnectionState();
    private final ServiceEventListener serviceListener = new ServiceEventListener(this, null);
    private final DataSubscriber subscriber = new DataSubscriber(this);
    private String routedConnection;
    private boolean fallbackRouting;
    private boolean routingFailed;
    private RoutingRequest marketDataRouting;

    public ServiceRouting(LoginParameters credentials) {
        this.credentials = credentials;
        this.historicalQueue = new ServiceRequestQueue(this, null);
    }

    public ClientContext getClient() {
        return ClientContext.getInstance();
    }

    /** Where the session's connection reports its farms and their state. */
    public jconnection.service.ServiceStatusListener getServiceListener() {
        return serviceListener;
    }

    /** The session is over: farm states are no longer shown. */
    public void close() {
        state.close();
        // The state is closed first. The routes are then dropped and the ready listeners told, so
        // afterwards no type is ready.
        reconnect(this);
    }

    static ConnectionState getState(ServiceRouting owner) {
        return owner.state;
    }

    /** A farm's message is shown on the main window's status bar, when there is one. */
    void reportServiceMessage(ServiceEndpoint service, StatusMessage message) {
        // The text is built on the calling thread; only the status bar update is deferred.
        final String text = service + ": " + message.getText();
        Log.invokeLater(new Runnable() {
            public void run() {
                // Whether there is a window is checked when the task runs, not when the message
                // arrives.
                if (getClient().hasWindow()) {
                    getClient().getStatusBar().setText(text);
                }
            }
        });
    }

    /** Runs the request once historical data is routed. */
    public void requestHistorical(jconnection.service.PendingRequest request) {
        historicalQueue.enqueueCallback(request);
    }

    public synchronized void addService(ServiceEndpoint service) {
        services.add(service);
        // Receivers are called with this object's lock held, so they must not wait on a thread
        // that needs it.
        fireChannel(service, true);
    }

    /** The farm is dropped at once; its route goes after a delay. */
    public synchronized void removeService(ServiceEndpoint service) {
        services.remove(service);
        fireChannel(service, false);
        // The removal callback is scheduled ROUTE_REMOVAL_DELAY_MS (30 s) after the farm is
        // dropped.
        TimerEvent.schedule(new ServiceRemovalCallback(this, service, null), ROUTE_REMOVAL_DELAY_MS);
    }

    RoutingRequest createRoutingRequest(LoginParameters credentials) {
        synchronized (this) {
            // The request is built under the lock, so it sees the service set as one consistent
            // state.
            return new RoutingRequest(credentials, services);
        }
    }

    /** The session is routed: a type is ready when a route of its type is known. */
    void applyRouting(String connection, ServiceType serviceType) {
        synchronized (this) {
            // The connection is recorded even if no route of the type is known yet.
            routedConnection = connection;
            // The type becomes ready only if at least one route of that type exists, closed or
            // open. Listeners are told in either case.
            for (Iterator it = routes.values().iterator(); it.hasNext();) {
                if (((ServiceRoute) it.next()).getServiceType() == serviceType) {
                    routedTypes.add(serviceType);
                }
            }
        }
        Log.log("Routing of " + serviceType + " applied for " + connection);
        // Listeners are told outside the lock, so they may call back into this object.
        fireServiceReady();
    }

    public synchronized boolean isServiceReady(ServiceType serviceType) {
        return routedTypes.contains(serviceType);
    }

    /** A service is available once routed, or while an open route of its type is known. */
    public synchronized boolean isAvailable(ServiceType serviceType) {
        // A routed type stays available even when all of its routes have since closed.
        if (routedTypes.contains(serviceType))
            return true;
        for (Iterator it = routes.values().iterator(); it.hasNext();) {
            ServiceRoute route = (ServiceRoute) it.next();
            if (!route.isClosed() && route.getServiceType() == serviceType)
                return true;
        }
        return false;
    }

    /**
     * The farm of a market data request: for a named service the farm of that name, for an
     * instrument the first open market data route. Null when none is routed.
     */
    public synchronized jconnection.service.SessionKey findRoute(jconnection.service.RouteRequest request) {
        if (request instanceof jconnection.service.ServiceRequest) {
            // Named requests match the farm name exactly, and closed routes are skipped.
            ServiceEndpoint endpoint = findService((jconnection.service.ServiceRequest) request);
            return endpoint == null ? null : new jconnection.service.SessionKey(endpoint.getName());
        }
        // Routes sit in a HashMap, so the order is unspecified and "first" can differ between
        // calls.
        for (Iterator it = routes.values().iterator(); it.hasNext();) {
            ServiceRoute route = (ServiceRoute) it.next();
            if (!route.isClosed() && route.getServiceType() == ServiceType.MARKET_DATA)
                return new jconnection.service.SessionKey(route.getEndpoint().getName());
        }
        return null;
    }

    /** The farm of a request for the type of market data; every top type is served by the market data farms. */
    public jconnection.service.SessionKey findTypedRoute(jconnection.service.RouteRequest request, jccp.MarketDataType type) {
        // The data type is not used; any request is routed as findRoute routes it.
        return findRoute(request);
    }

    /** Told each time the routing changes. */
    public void addListener(ServiceReadyListener listener) {
        addReadyListener(listener);
    }

    /** The farm of an open route named as the request names its service; null when none is routed. */
    public synchronized jconnection.service.ServiceEndpoint findService(jconnection.service.ServiceRequest request) {
        for (Iterator it = routes.values().iterator(); it.hasNext();) {
            ServiceRoute route = (ServiceRoute) it.next();
            if (!route.isClosed() && route.getEndpoint().getName().equals(request.getName())) {
                return route.getEndpoint();
            }
        }
        return null;
    }

    public synchronized String getRoutedConnection() {
        return routedConnection;
    }

    public synchronized boolean isFallbackRouting() {
        return fallbackRouting;
    }

    public synchronized boolean isRoutingFailed() {
        return routingFailed;
    }

    public synchronized void addReadyListener(ServiceReadyListener listener) {
        readyListeners.add(listener);
    }

    public synchronized void removeReadyListener(ServiceReadyListener listener) {
        readyListeners.remove(listener);
    }

    private void fireServiceReady() {
        ServiceReadyListener[] listeners;
        synchronized (this) {
            // Listeners are copied under the lock and called outside it, so one may add or remove
            // listeners while being told.
            listeners = (ServiceReadyListener[]) readyListeners.toArray(new ServiceReadyListener[0]);
        }
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].onServiceReady();
        }
    }

    /** All routes are closed and dropped; nothing is routed until routing is applied again. */
    static void reconnect(ServiceRouting owner) {
        synchronized (owner) {
            // Each route is closed before the map is cleared.
            for (Iterator it = owner.routes.values().iterator(); it.hasNext();) {
                ((ServiceRoute) it.next()).close();
            }
            owner.routes.clear();
            owner.routedTypes.clear();
            owner.routedConnection = null;
        }
        owner.fireServiceReady();
    }

    /**
     * The session logged on again: its routes are dropped and market data is marked stale, then
     * market data and historical data are routed and asked for again.
     */
    public void onReconnected(String account) {
        // The enable task runs at once on the caller's thread. The two resubscribe tasks are
        // handed to Log.invokeLater in this order, market data before historical.
        new MarketDataEnableTask(this, ServiceType.MARKET_DATA).run();
        Log.invokeLater(new MarketDataResubscribeTask(this, account, ServiceType.MARKET_DATA));
        Log.invokeLater(new HistoricalDataResubscribeTask(this, account, ServiceType.HISTORICAL_DATA));
    }

    static DataSubscriber getSubscriber(ServiceRouting owner) {
        return owner.subscriber;
    }

    /** Historical requests wait in the queue until resumed. */
    static void suspendHistorical(ServiceRouting owner) {
        owner.historicalQueue.suspend();
    }

    static void resumeHistorical(ServiceRouting owner) {
        owner.historicalQueue.resume();
    }

    void routeHistorical(RoutingRequest request) {
        historicalQueue.route(request);
    }

    static LoginParameters getCredentials(ServiceRouting owner) {
        return owner.credentials;
    }

    static void addRoute(ServiceRouting owner, ServiceRoute route) {
        synchronized (owner) {
            // A new route for the same endpoint closes the one it replaces. Putting the same
            // instance again leaves it open.
            ServiceRoute old = (ServiceRoute) owner.routes.put(route.getEndpoint(), route);
            if (old != null && old != route) {
                old.close();
            }
        }
    }

    static Map getRoutes(ServiceRouting owner) {
        // This is the live map, not a copy; callers must hold the owner's lock while they iterate
        // it.
        return owner.routes;
    }

    static void setFallbackRouting(ServiceRouting owner, boolean fallback) {
        synchronized (owner) {
            owner.fallbackRouting = fallback;
        }
    }

    static void setRoutingFailed(ServiceRouting owner, boolean failed) {
        synchronized (owner) {
            owner.routingFailed = failed;
        }
    }

    /** The market data routing request under way; cleared once it has answered. */
    static void setRoutingRequest(ServiceRouting owner, RoutingRequest request) {
        synchronized (owner) {
            owner.marketDataRouting = request;
        }
    }

    // --- channels: receivers following the state of a farm's connection (the stock market data farm)
    private final Map channelListeners = new HashMap();

    /** The channel of the named connection (feature.rss.reuters.NewsChannels). */
    public String getChannel(String name) {
        // The name is returned unchanged.
        return name;
    }

    public synchronized void addListener(String channel, rallero.MarketDataListener listener) {
        List list = (List) channelListeners.get(channel);
        // A channel's list is created with its first receiver. Lists left empty are kept.
        if (list == null)
            channelListeners.put(channel, list = new ArrayList());
        list.add(listener);
    }

    public synchronized void removeListener(String channel, rallero.MarketDataListener listener) {
        List list = (List) channelListeners.get(channel);
        if (list != null)
            list.remove(listener);
    }

    /** A market data farm came or went: the stock channel's receivers are told. */
    private void fireChannel(ServiceEndpoint service, boolean up) {
        // Only market data farms reach the channel receivers.
        if (service.getServiceType() != ServiceType.MARKET_DATA)
            return;
        // Only receivers registered under NewsChannels.STOCK_CONNECTED are told, whichever farm
        // changed.
        List list = (List) channelListeners.get(feature.rss.reuters.NewsChannels.STOCK_CONNECTED);
        if (list == null)
            return;
        // The list is copied so that a receiver may remove itself while being called.
        for (Object o : new ArrayList(list)) {
            if (up)
                ((rallero.MarketDataListener) o).connected();
            else
                ((rallero.MarketDataListener) o).disconnected(0);
        }
    }
}
