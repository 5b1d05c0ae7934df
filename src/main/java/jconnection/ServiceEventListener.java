/*
 * Reacts to service events for ServiceRouting. Subscription flags set the filter's blocked state,
 * status changes go to the service monitor and to a ServiceStatusNotifier, added endpoints and
 * messages go to the service log and the owner, and closed endpoints are removed from the owner.
 */
package jconnection;

import jclient.SubscriptionFilter;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceStatusListener;
import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

import jutils.Log;

import obtator.jconnection.StatusMessage;

class ServiceEventListener implements ServiceStatusListener {
    final ServiceRouting owner;
    private ServiceEventListener(ServiceRouting owner) {
        this.owner = owner;
    }

    public void onSubscriptionFlag(ServiceEndpoint service, boolean enabled) {
        SubscriptionFilter filter = this.owner.getClient().getSubscriptionFilter();
        if (!ServiceRouting.debug) {
            // Outside ServiceRouting.debug, the flag is inverted: an enabled subscription is
            // unblocked and a disabled one is blocked.
            enabled = !enabled;
        }
        filter.setBlocked(service, enabled);
    }

    public void onServiceStatus(ServiceEndpoint service, ServiceType serviceType, boolean routed, StatusMessage message, AllServiceStatus status) {
        // The service monitor is optional; with none set, only the deferred status update below
        // runs.
        if (!ServiceRouting.debug && this.owner.getClient().getServiceMonitor() != null) {
            this.owner.getClient().getServiceMonitor().statusChanged(service, serviceType, routed, message.getText());
        }

        if (!ServiceRouting.getState(this.owner).isClosed()) {
            // The window update is deferred through Log.invokeLater and is skipped once the
            // routing state is closed.
            Log.invokeLater(new ServiceStatusNotifier(this, service, serviceType, routed, message, status));
        }
    }

    public void onServiceAdded(ServiceEndpoint service) {
        this.owner.getClient().getServiceLog().serviceAdded(service);
        this.owner.addService(service);
    }

    public void onServiceMessage(ServiceEndpoint service, StatusMessage message) {
        this.owner.getClient().getServiceLog().serviceMessage(service, message.getText());
        this.owner.reportServiceMessage(service, message);
    }

    public void onServiceClosed(ServiceEndpoint service) {
        this.owner.removeService(service);
    }

    /**
     * The ConnectionStarter argument is never read; it only selects this package-visible
     * constructor over the private one.
     */
    ServiceEventListener(ServiceRouting owner, ConnectionStarter marker) {
        this(owner);
    }
}
