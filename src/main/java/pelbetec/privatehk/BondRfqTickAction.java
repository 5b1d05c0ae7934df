/*
 * Takes the selected contract, checks that it is fixed income, and reads a number from the command
 * text. It writes that number as the fixed income generic tick, fires the market data update and
 * prints the tick name, contract and value. Each refusal prints a prompt to the target and changes
 * nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import generictick.TickFields;

import jutils.Log;

/**
 * Sets the bond RFQ generic tick of the selected fixed income contract to the value in the params (100 by default).
 */
class BondRfqTickAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    BondRfqTickAction(SimulationMgr parent, String cmd) {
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
        if (!instr.getKind().isFixedIncome()) {
            getTarget().println("EC's SecType must Fixed Income");
            return;
        }
        // Empty command text gives 100; otherwise the trimmed text is parsed, so " 98.5 " gives
        // 98.5.
        double value = Log.isEmpty(getCommand()) ? 100 : Log.parseDouble(getCommand().trim(), Double.MAX_VALUE);
        // A result equal to Double.MAX_VALUE, the second argument given to parseDouble, is
        // refused.
        if (value == Double.MAX_VALUE) {
            getTarget().println("Enter the tick value as a number");
            return;
        }
        instr.getMarketData().setGenericTick(TickFields.FIXED_INCOME_TICK, value);
        instr.getMarketData().fireUpdate();
        getTarget().println(TickFields.FIXED_INCOME_TICK.getName() + " generic tick of " + instr.getDisplayName() + " = " + value);
    }
}
