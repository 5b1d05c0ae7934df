/*
 * Reacts to access-level changes on position records by updating the owner's cursor controller; on
 * NO_DATA the controller drops its deep data, and the owner is refreshed when that leaves it with
 * none.
 */
package trader.common;

import jclient.PositionRecord;
import jclient.record.IAccessLevelListener;
import jclient.record.RecordAccessLevelListener;

class PositionAccessLevelListener implements RecordAccessLevelListener {
   final ContractMenus owner;

   PositionAccessLevelListener(ContractMenus owner) {
      this.owner = owner;
   }

   public void handleAccessLevel(PositionRecord record, IAccessLevelListener.Action action) {
      boolean z = ListenerUtils.ALT_FLOW;
      // The controller comes from the owner, not from the record; when there is no controller the
      // event is ignored.
      CursorController controller = this.owner.getCursorController();
      if (controller != null) {
         CursorController current;
         if (action == IAccessLevelListener.Action.NO_DATA) {
            current = controller;
            if (!z) {
               if (current.hasDeepData()) {
                  controller.dropDeepData();
                  current = controller;
                  if (!z) {
                     if (!current.hasDeepData()) {
                        this.owner.refresh();
                     }

                     current = controller;
                  }
               } else {
                  current = controller;
               }
            }
         } else {
            current = controller;
         }

         current.update();
      }
   }

   public void onAccessLevelChanged(Object record, IAccessLevelListener.Action action) {
      // Records that are not PositionRecords fail this cast with ClassCastException.
      this.handleAccessLevel((PositionRecord) record, action);
   }
}
