/*
 * Handles hotkeys for the CTT table context and has no settings to load or save. processEvent
 * finds the action bound to the event and dispatches it against the event's source component.
 * Order-creation actions are not dispatched.
 */
package feature.ctt;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyDispatcher;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;

import jutils.Log;

import trader.configuration.data.HotkeyContext;

final class CTTHotkeyMgr extends HotkeyMgr {
   public CTTHotkeyMgr() {
      super(HotkeyContext.CTT);
   }

   @Override
   public void loadSettings() {
   }

   @Override
   public void saveSettings() {
   }

   /**
    * With sentinel false, returns false when no action matches, when the action is a
    * CreateOrderAction, or when a step throws (the exception is logged). Otherwise it returns what
    * HotkeyDispatcher.dispatch returns.
    */
   @Override
   public boolean processEvent(HotkeyEvent e) {
      boolean sentinel = CTTFeature.sentinel;
      boolean handled = false;

      try {
         HotkeyAction action = this.findAction(e);
         if(!sentinel && action == null) {
            return handled;
         }

         boolean result = action instanceof CreateOrderAction;
         if(!sentinel) {
            if(result) {
               return handled;
            }

            result = HotkeyDispatcher.dispatch(action, e.getComponent());
         }

         handled = result;
      } catch (Exception ex) {
         Log.logError("Error", ex);
      }

      return handled;
   }
}
