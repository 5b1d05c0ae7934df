/*
 * Hotkey action that resubscribes market data for the instrument selected in the passed context,
 * passing that instrument's exchange code and true to the subscriptions' resubscribe call.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

class ExchangeResubscribeAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    ExchangeResubscribeAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        Instrument2 instr = context.selectionMgr().selectedInstrument();
        context.marketDataMgr().subscriptions().resubscribe( instr, instr.details().exchangeInfo().code(), true);
    }
}
