/*
 * Reports region status changes. In mode zero, a new open status shows REGION_CHANGED to the
 * panel's owner with the user id and the region, and stops there. Otherwise REGION_CLEARED is
 * shown for the region, but only when there was a previous status.
 */
package jclient;

import feature.disaster.RegionListener;
import feature.disaster.RegionStatus;
import feature.messages.Messages;

class RegionStatusListener implements RegionListener {
  final DisasterPanel owner;
  RegionStatusListener(DisasterPanel panel) {
    owner = panel;
  }

  public void onStatusChanged(String region, RegionStatus oldStatus,
                              RegionStatus newStatus) {
    int mode = ClientContext.mode;

    RegionStatus local = newStatus;
    if (mode == 0) {
      if (local.isOpen()) {
        Messages.REGION_CHANGED.show(
          DisasterPanel.getOwnerName(),
          new String[] {ClientContext.getInstance().getUserId(), region});
        if (mode == 0)
          return;
      }
      local = oldStatus;
    }

    if (local != null) {
      Messages.REGION_CLEARED.show(new String[] {region});
    }
  }
}
