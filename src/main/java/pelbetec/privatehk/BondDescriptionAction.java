/*
 * Writes two values from the hotkey command into the bond info of the instrument in the main
 * window's selected row. The command is split on semicolons: the first part becomes the first
 * value and the second part the second value. When the shared enabled flag of PrivateHotkeyAction
 * is clear, the call ends early if there is no row or instrument, if the security type is not a
 * bond, or if the command is empty. The first two cases show a prompt to select a bond.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import jsecdef.BondInfo;

import jutils.Log;

class BondDescriptionAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   BondDescriptionAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }
   @Override
   public void execute(ClientContext ctx, Component owner) {
      boolean enabled=PrivateHotkeyAction.enabled;
      Row row = this.getContext().mainWindow().selectedRow();
      Instrument2 instrument=(enabled?row.instrument():(row==null)?null:row.instrument());
      if(!enabled) {
         if(instrument==null){
            this.getTarget().show("Please select a bond");
            return;
         }
      }
      if(!enabled) {
         if(!jfix.Contract2.BOND.equals(instrument.secType())) {
            this.getTarget().show("Please select a bond");
            return;
         }
      }
      String command=(!enabled?this.getCommand():this.getCommand());
      if(!enabled) {
         if(!Log.isNotEmpty(command)){
            return;
         }
         command=this.getCommand();
      }
      // Splitting with limit 0 drops trailing empty strings, so "A;" yields a single part.
      String[]parts = enabled?command.split(";", 0):command.split(";", 0);
      Instrument2 ec=instrument;
      BondInfo b = ec.bondInfo();
      // With the flag clear, a missing part becomes null. For the command "A", the first value is
      // "A" and the second is null.
      b.setFirstValue(enabled?parts[0]:(parts.length > 0?parts[0]:null));
      BondInfo b2 = ec.bondInfo();
      b2.setSecondValue(enabled?parts[1]:(parts.length > 1?parts[1]:null));
      // With the flag set, the values are written and the select-a-bond message is then shown.
      if(!enabled)
      return;
      this.getTarget().show("Please select a bond");
   }
}
