/*
 * Shows "Toggle America" on the hotkey target and then asks the client context's regions object to
 * toggle America, in that order.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class AmericaToggleAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   AmericaToggleAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void execute(ClientContext ctx, Component owner) {
      this.getTarget().show("Toggle America");
      ctx.regions().toggleAmerica();
   }
}
