/*
 * Builds a FIX field map with tag 9804 set to a pipe-separated list of five letters. It passes the
 * map to the context's FIX message handler and then refreshes the display.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixFieldMap;

class DvpInstructionsAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   DvpInstructionsAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void execute(ClientContext ctx, Component owner) {
      FixFieldMap filter = new FixFieldMap();
      filter.put(new Integer(9804), "a|b|c|d|e");
      this.getContext().onFixMessage(filter);
      this.getContext().display().refresh();
   }
}
