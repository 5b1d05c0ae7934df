/*
 * Lists each contract of the session's contract cache on the hotkey target, then their count; no
 * selection is needed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import java.util.List;

/**
 * Writes the contracts the symbol search knows, those of the session's contract cache.
 */
class SearchDictionaryDumpAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SearchDictionaryDumpAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        List<Instrument2> contracts = context.getContractCache().getContracts();
        for (Instrument2 contract : contracts) {
            // Each line reads symbol, security type, exchange and contract id, e.g. "XYZ STK ABC
            // (12345)"; an empty cache prints only the count line, "0 contract(s)".
            getTarget().println(contract.getSymbol() + " " + contract.getSecType() + " " + contract.getExchange() + " (" + contract.getConid() + ")");
        }
        getTarget().println(contracts.size() + " contract(s) in the search dictionary");
    }
}
