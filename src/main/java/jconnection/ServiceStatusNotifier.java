/*
 * Deferred status update for one service. It shows the service's status text in the main window
 * and, for a defined status on a service other than historical data, sets the status bar's data
 * indicator when the window option showServiceStatus is on.
 */
package jconnection;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

import obtator.jconnection.StatusMessage;

class ServiceStatusNotifier implements Runnable {
    final ServiceEventListener owner;
    final ServiceEndpoint service;
    final ServiceType serviceType;
    final boolean routed;
    final StatusMessage connectionMessage;
    final AllServiceStatus status;
    ServiceStatusNotifier(ServiceEventListener owner, ServiceEndpoint service, ServiceType serviceType, boolean routed,
            StatusMessage connectionMessage, AllServiceStatus status) {
        this.owner = owner;
        this.service = service;
        this.serviceType = serviceType;
        this.routed = routed;
        this.connectionMessage = connectionMessage;
        this.status = status;
    }

    public void run() {
        this.owner.owner.getClient().getMainWindow().updateServiceStatus(this.service, this.serviceType, this.routed, this.connectionMessage.getText());

        // Outside ServiceRouting.debug, an UNDEFINED status or a historical data service leaves
        // the data indicator unchanged.
        if (ServiceRouting.debug || this.status != AllServiceStatus.UNDEFINED) {
            if (ServiceRouting.debug || this.serviceType != ServiceType.HISTORICAL_DATA) {
                if (ServiceRouting.debug || this.owner.owner.getClient().getMainWindow().getOptions().showServiceStatus()) {
                    this.owner.owner.getClient().getStatusBar().getDataIndicator().setStatus(this.status);
                }
            }
        }
    }
}
