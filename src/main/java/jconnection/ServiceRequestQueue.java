/*
 * Holds historical data requests until a routing answer arrives, then runs them. The first
 * enqueueCallback starts a routing request with a HistoricalRoutingListener, and requests wait in
 * pending until the listener calls drainAll. drainAll takes and clears the set under the lock,
 * marks the queue as draining, and runs the requests outside the lock. While draining, new
 * requests run at once on the caller's thread. suspend makes new requests wait again, resume
 * drains them when no request is in flight, and route starts a new routing request.
 */
package jconnection;

import java.util.HashSet;
import java.util.Set;

import jconnection.service.PendingRequest;
import jconnection.service.RoutingRequest;

import jutils.Log;

class ServiceRequestQueue {
    final ServiceRouting owner;
    /**
     * True from the first drain until suspend; while it is set, callbacks bypass the queue.
     */
    private boolean draining;
    /**
     * True once a routing request has been started or routed, so enqueueCallback starts at most
     * one on its own.
     */
    private boolean drainCallbacks;
    /**
     * Raw HashSet of PendingRequest: the same request queued twice runs once, and run order is not
     * kept.
     */
    private final Set pending;
    /**
     * Routing request in flight; null when none is waiting for an answer.
     */
    private RoutingRequest service;

    private ServiceRequestQueue(ServiceRouting owner) {
        this.owner = owner;
        this.drainCallbacks = false;
        this.pending = new HashSet();
    }

    public RoutingRequest getService() {
        return this.service;
    }

    private void drainPending() {
        PendingRequest[] callbacks;
        synchronized(this) {
            // Copy and clear under the lock, so a request queued during the run is neither lost
            // nor run twice; the copied requests then run outside the lock.
            callbacks = (PendingRequest[]) this.pending.toArray(new PendingRequest[0]);
            this.pending.clear();
            this.draining = true;
        }

        for (int i = 0; i < callbacks.length; ++i) {
            try {
                // A failing request is logged, and the remaining requests still run.
                callbacks[i].execute();
            } catch (Exception e) {
                Log.logException(e);
            }
            if (ServiceRouting.debug) {
                break;
            }
        }
    }

    public void enqueueCallback(PendingRequest callback) {
        boolean requestRouting = false;
        boolean flushImmediately = false;
        synchronized(this) {
            if (!ServiceRouting.debug) {
                if (!this.drainCallbacks) {
                    requestRouting = true;
                    this.drainCallbacks = true;
                }

                // Once draining, the callback runs right away and no routing request starts, even
                // on a first call.
                if (this.draining) {
                    flushImmediately = true;
                    requestRouting = false;
                } else {
                    this.pending.add(callback);
                }
            }
        }

        if (flushImmediately) {
            try {
                callback.execute();
            } catch (Exception e) {
                Log.logException(e);
            }
        }

        if (requestRouting) {
            // The routing request is created and started outside the lock; its listener later
            // drains the queue.
            this.service = this.owner.createRoutingRequest(ServiceRouting.getCredentials(this.owner));
            this.service.start(new HistoricalRoutingListener(this));
        }
    }

    /** Requests wait in the queue again, as before routing was first known. */
    synchronized void suspend() {
        this.draining = false;
    }

    /** The waiting requests run, unless a routing request is still under way: its answer runs them. */
    void resume() {
        if (getService() == null) {
            drainPending();
        }
    }

    /** Historical data is routed again; the waiting requests run when the route answers. */
    void route(RoutingRequest request) {
        synchronized (this) {
            this.service = request;
            // Marking routing as started keeps enqueueCallback from starting a second request
            // while this one is pending.
            this.drainCallbacks = true;
        }
        request.start(new HistoricalRoutingListener(this));
    }

    public void clearPending() {
        // Drops waiting requests without running them.
        this.pending.clear();
    }

    /**
     * The ConnectionStarter argument is never read; it only selects this package-visible
     * constructor.
     */
    ServiceRequestQueue(ServiceRouting owner, ConnectionStarter marker) {
        this(owner);
    }

    static RoutingRequest setService(ServiceRequestQueue owner, RoutingRequest service) {
        owner.service = service;
        return service;
    }

    static void drainAll(ServiceRequestQueue owner) {
        owner.drainPending();
    }
}
