/*
 * Pushes the SLB panel's blinker. With the shared flag clear, it checks the features of
 * ClientContext.getInstance(), shows a not-allowed message if SLB blink is disallowed, and
 * otherwise switches to the action's own context for the push. With the flag set, it pushes
 * through the singleton context and then shows the not-allowed message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class SlbBlinkAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   SlbBlinkAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void execute(ClientContext ctx, Component owner) {
      boolean enabled=PrivateHotkeyAction.enabled;
      ctx = ClientContext.getInstance();
      if(!enabled){
         if(!ctx.features().isSlbBlinkAllowed()){
            this.getTarget().show("Push SLB blink private hotkey is not allowed");
            return;
         }
         ctx = this.getContext();
      }
      ctx.panels().slb().blinker().push();
      if(!enabled)
      return;
      this.getTarget().show("Push SLB blink private hotkey is not allowed");
   }
}
