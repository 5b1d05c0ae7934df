/*
 * Takes the selected contract, reads a number from the command text, and writes it as the calendar
 * generic tick. It then fires the market data update and prints the tick name, contract and value.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import generictick.TickFields;

import jutils.Log;

/**
 * Sets the events calendar generic tick of the selected contract: the days to its next event, from the params (1 by default).
 */
class EventsCalendarTickAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    EventsCalendarTickAction(SimulationMgr parent, String cmd) {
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
        // Empty command text gives 1; otherwise the trimmed text is parsed, so "3" gives 3.0.
        double value = Log.isEmpty(getCommand()) ? 1 : Log.parseDouble(getCommand().trim(), Double.MAX_VALUE);
        // A result equal to Double.MAX_VALUE, the second argument given to parseDouble, is refused
        // with a prompt, and nothing is written.
        if (value == Double.MAX_VALUE) {
            getTarget().println("Enter the tick value as a number");
            return;
        }
        instr.getMarketData().setGenericTick(TickFields.CALENDAR, value);
        instr.getMarketData().fireUpdate();
        getTarget().println(TickFields.CALENDAR.getName() + " generic tick of " + instr.getDisplayName() + " = " + value);
    }
}
