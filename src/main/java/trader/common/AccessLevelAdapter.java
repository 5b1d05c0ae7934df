/*
 * Reacts to access-level changes on instrument records by updating the contract menu that shows
 * the record's instrument. ContractMenus supplies the menu, looked up by the instrument's
 * conid-exchange key, and the whole owner is refreshed when a NO_DATA event makes a menu drop its
 * deep data and leaves it with none.
 */
package trader.common;

import jclient.Instrument2;
import jclient.InstrumentRecord;
import jclient.MarketRecord;
import jclient.record.IAccessLevelListener;
import jclient.record.RecordAccessLevelListener;

class AccessLevelAdapter implements RecordAccessLevelListener {
   final ContractMenus owner;

   AccessLevelAdapter(ContractMenus owner) {
      this.owner = owner;
   }

   public void handleAccessLevel(MarketRecord record, IAccessLevelListener.Action action) {
      boolean z = ListenerUtils.ALT_FLOW;
      // onAccessLevelChanged passes in any Object, and anything other than an InstrumentRecord
      // fails here with ClassCastException; instruments with no menu are ignored.
      Instrument2 instrument = ((InstrumentRecord) record).getInstrument();
      ContractMenu menu = this.owner.getMenu(instrument.getConidExchange());
      if (menu != null) {
         ContractMenu current;
         if (action == IAccessLevelListener.Action.NO_DATA) {
            current = menu;
            if (!z) {
               if (current.hasDeepData()) {
                  menu.dropDeepData();
                  current = menu;
                  if (!z) {
                     // The owner is refreshed only if dropDeepData actually left the menu without
                     // deep data; the menu itself is updated below on every path.
                     if (!current.hasDeepData()) {
                        this.owner.refresh();
                     }

                     current = menu;
                  }
               } else {
                  current = menu;
               }
            }
         } else {
            current = menu;
         }

         current.update();
      }
   }

   public void onAccessLevelChanged(Object record, IAccessLevelListener.Action action) {
      this.handleAccessLevel((MarketRecord) record, action);
   }
}
