package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows or hides the customer panel when the dashboard setting of the trader config changes.
 */
class CustomerPanelSettingsObserver implements Observer {
   final ClientContext2 frame;

   CustomerPanelSettingsObserver( ClientContext2 frame) {
      this.frame = frame;
   }

   public void update( Observable o, Object arg) {
      // Changes before the panel exists are ignored. Visibility is read from the config each time,
      // not from arg.
      if( ClientContext2.customerPanelOf( frame) != null) {
         frame.setCustomerPanelVisible( frame.getTraderConfig().isDashboardVisible());
      }
   }
}
