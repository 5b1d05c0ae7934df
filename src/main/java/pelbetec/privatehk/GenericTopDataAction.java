/*
 * Hands the selected contract and the command text to SimulationMgr.simulateDepthParams, whose
 * boolean result tells whether the text was accepted. When it is false, a usage line is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Pushes a top quote whose depth parameters are given in the params (rows;L3 depth;last ts ms;aggregate size).
 */
class GenericTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    GenericTopDataAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        Instrument2 instr = context.getSelection().getSelectedInstrument();
        if (instr == null) {
            getTarget().println("select ec");
            return;
        }
        // The expected text is four values split by semicolons, for example 10;20;500;300.
        if (!SimulationMgr.simulateDepthParams(instr, Log.nullToEmpty(getCommand()))) {
            getTarget().println("Enter four values rows;L3 depth;last timestamp ms;aggregate size, for example 10;20;500;300");
        }
    }
}
