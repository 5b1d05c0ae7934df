/*
 * Assigns the economic value rule named by the hotkey command to the instrument of the selected
 * main-window row. The rule is looked up by name in the rule manager and set on the instrument
 * details and on their rule settings. It is then set on the orders of execution entries with the
 * same conid and pushed to the contract handler for that conid, and the matching execution row is
 * refreshed. When the shared enabled flag is clear, a missing row, an invalid instrument or an
 * empty name stops the call with a prompt, and null entries, handlers, models or rows are skipped.
 */
package pelbetec.privatehk;

import contracts.ContractHandler;

import feature.evrule.EconomicValueRule;

import java.awt.Component;
import java.util.List;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import talrenex.ExecutionEntry;
import talrenex.ExecutionModel;
import talrenex.ExecutionRow;
import talrenex.OrderInfo;

import jtable.row.RowModels;

import jutils.Log;

class EconomicValueRuleAction extends PrivateHotkeyAction {

   final SimulationMgr simulationMgr;

   EconomicValueRuleAction(SimulationMgr simulationMgr, String name) {
      super(name);
      this.simulationMgr = simulationMgr;
   }

   @Override
   public void execute(ClientContext ctx, Component owner) {
      boolean enabled=PrivateHotkeyAction.enabled;
      Row row = this.getContext().mainWindow().selectedRow();
      if(!enabled) {
         if(row == null) {
            this.getTarget().show("Please select a valid row in main table");
            return;
         }
      }
      Instrument2 instrument = row.instrument();
      if(!enabled) {
         if(Instrument2.isInvalid(instrument)) {
            this.getTarget().show("Please select a valid EC in main table");
            return;
         }
      }
      String ruleName = this.getCommand();
      if(!enabled) {
         if(Log.isEmpty(ruleName)){
            this.getTarget().show("Please provide a valid name for the rule");
            return;
         }
      }
      // Whatever findRule returns for the name is assigned as is, with no null check before the
      // setters.
      EconomicValueRule rule = this.getContext().services().ruleManager().findRule(ruleName);
      instrument.details().setRule(rule);
      instrument.details().ruleSettings().setRule(rule);
      instrument.refresh();
      List entries = this.getContext().executions().entries();
      // Orders are updated only when the list exists and the flag is clear. Each order whose conid
      // equals the instrument's conid gets the rule.
      if(entries!=null)
       if(!enabled)
       for(int i = 0; i < entries.size(); ++i) {
         OrderInfo order = ((ExecutionEntry)entries.get(i)).order();
         if(order.conid() == instrument.conid()) {
            order.setRule(rule);
         }
         if(enabled)
            break;
      }
      // Handlers are keyed by conid, so only the handler for this instrument is updated.
      ContractHandler handler = this.getContext().contractHandlers().get(instrument.conid());
      if(!enabled) {
         if(handler != null) {
            handler.update(instrument);
         }
      } else {
         handler.update(instrument);
      }
      // The execution model is derived from the selected row's model, and only the execution row
      // for this conid is refreshed.
      ExecutionModel model = RowModels.executionModel(row.model());
      if(!enabled) {
         if(model != null) {
            ExecutionRow executionRow = model.rowFor(instrument.conid());
            if(executionRow != null) {
               executionRow = model.rowFor(instrument.conid());
               executionRow.refresh();
            }

         }
      } else {
         ExecutionRow executionRow = model.rowFor(instrument.conid());
         if(executionRow != null) {
            executionRow.refresh();
         }
      }
      this.getTarget().show("EconomicValue rule has been assigned to " + instrument.displayName());
   }
}
