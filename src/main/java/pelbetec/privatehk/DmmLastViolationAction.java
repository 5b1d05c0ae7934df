/*
 * Parses a 'last;attribs' command and records a new last price, stamped with the current time, on
 * the selected instrument. It appends the resulting last trade to the trade history, sets the
 * last-trade attributes and fires a market data update. With the shared flag false, an empty
 * command only prints the usage line.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.Instrument2;
import jclient.ClientContext;

import jutils.Log;

class DmmLastViolationAction extends PrivateHotkeyAction {
	DmmLastViolationAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        boolean enabled = PrivateHotkeyAction.enabled;
        String text = getCommand();

        if( !enabled && Log.isEmpty( text)) {
            console().println( "Please enter 'last;attribs'");
            return;
        }
        
        try {
            StringTokenizer st = new StringTokenizer( text, ";");
            // There is no 'max' keyword here: a missing price stays Double.MAX_VALUE and missing
            // attribs stay -1. Example: '10.25' sets last to 10.25 with attribs -1.
            double last = Double.MAX_VALUE;
            boolean b = st.hasMoreTokens();
            int attribs = -1;

            if( !enabled) {
                if( b) {
                    String sPrice = st.nextToken();

                    last = Double.parseDouble( sPrice);
                }

                b = st.hasMoreTokens();
                if( b) {
                    String sAttribs = st.nextToken();

                    attribs = Integer.parseInt( sAttribs);
                }
            }
            else
                attribs = b ? 1 : 0;

            Instrument2 instr = cc.selectionModel().getSelectedInstrument();
            if( !enabled) {
                if( Instrument2.isInvalid( instr))
                    return;
                // Time and price are both set before getLastTrade is read, so the history entry is
                // taken after both updates.
                instr.marketData().setLastTime( System.currentTimeMillis(), true);
                instr.marketData().setLast( last);
                instr.tradeHistory().add( instr.marketData().getLastTrade());
                
                instr.marketData().setLastAttributes( attribs);
            }

            instr.marketData().fireUpdate();
        }
        catch( Exception ex) {
            // A non-numeric token throws before any instrument field is written, and the exception
            // is only logged.
            Log.logException( ex);
        }
	}
}
