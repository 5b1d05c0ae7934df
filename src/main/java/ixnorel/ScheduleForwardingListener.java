package ixnorel;

import jclient.Instrument2;

/**
 * Adapts an HoursCallback to one ContractProcessor and instrument: results go to dispatchRecordFor
 * along with the schedule source, and failures go to sendUpdateFor instead.
 */
class ScheduleForwardingListener implements feature.liquidhours.HoursCallback{
	
    final ContractProcessor owner;
    final Instrument2 client;
	
    ScheduleForwardingListener(ContractProcessor owner, Instrument2 client) {
        this.owner = owner;
        this.client = client;
    }
	
    public void onResult(feature.liquidhours.ScheduleSource data) {
        ContractProcessor.dispatchRecordFor(owner, client, data);
    }
	
    /**
     * A failure carries no record, so null goes in its place.
     */
    public void onFailure() {
        ContractProcessor.sendUpdateFor(owner, client, null);
    }
}
