/*
 * Parses a 'ClosingOnlyMatchPrice;ReferencePrice' command and writes both prices into the selected
 * instrument's market data, then fires an update. The word 'max' or a missing token leaves that
 * price at Double.MAX_VALUE. With the shared flag false, an empty command only prints the usage
 * line.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.Instrument2;
import jclient.ClientContext;

import jutils.Log;

class ImbalanceTickAction extends PrivateHotkeyAction {
	ImbalanceTickAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        boolean enabled = PrivateHotkeyAction.enabled;
        String text = getCommand();

        if( !enabled && Log.isEmpty( text)) {
            console().println( "Please enter 'ClosingOnlyMatchPrice;ReferencePrice'");
            return;
        }
        
        try {
            // Example: '50.1;max' gives a closing-only match price of 50.1 and a reference price
            // of Double.MAX_VALUE, while 'max;49.9' gives the reverse.
            StringTokenizer st = new StringTokenizer( text, ";");
            double closeMatchPrice = Double.MAX_VALUE;
            boolean b = st.hasMoreTokens();
            double referencePrice = Double.MAX_VALUE;

            if( !enabled) {
                if( b) {
                    String sPrice = st.nextToken();
                    b = "max".equals( sPrice);
                    if( !b)
                        closeMatchPrice = Double.parseDouble( sPrice);
                }
                b = st.hasMoreTokens();
            }

            // b comes from hasMoreTokens, so a single-token command such as '50.1' leaves the
            // reference price at its maximum.
            if( b) {
                String sPerCent = st.nextToken();
                String sMax = "max";
                if( !enabled) {
                    if( !sMax.equals( sPerCent))
                        referencePrice = Double.parseDouble( sPerCent);
                }
                else
                    referencePrice = Double.parseDouble( sMax);
            }

            Instrument2 instr = cc.selectionModel().getSelectedInstrument();
            if( !enabled) {
                // An invalid selection returns without setting either price or firing an update.
                if( Instrument2.isInvalid( instr))
                    return;
                instr.marketData().setClosingOnlyMatchPrice( closeMatchPrice);
                instr.marketData().setReferencePrice( referencePrice);
            }

            instr.marketData().fireUpdate();
        }
        catch( Exception ex) {
            // Non-numeric prices throw before either setter runs and are only logged.
            Log.logException( ex);
        }
	}
}
