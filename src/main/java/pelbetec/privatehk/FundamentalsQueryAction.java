/*
 * Requests the REPORT fundamentals for the main window's selected instrument through the
 * fundamentals service. The request uses the instrument's fundamentals key and a
 * NoOpFundamentalsListener bound to this action.
 */
package pelbetec.privatehk;

import feature.company.fundamentals.types.FundamentalsType;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

class FundamentalsQueryAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   FundamentalsQueryAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void execute(ClientContext ctx, Component owner) {
      Instrument2 instrument = ctx.mainWindow().selectedInstrument();
      this.getContext().services().getFundamentalsService().requestFundamentals(instrument.fundamentalsKey(), FundamentalsType.REPORT, new NoOpFundamentalsListener(this));
   }
}
