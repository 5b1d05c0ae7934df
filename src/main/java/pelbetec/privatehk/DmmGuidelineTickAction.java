/*
 * Parses a 'price;size' command into an auction price and size and writes them into the selected
 * instrument's auction market data. It then fires a market data update. With the shared flag
 * false, an empty command only prints the usage line.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.Instrument2;
import jclient.ClientContext;

import jutils.Log;

class DmmGuidelineTickAction extends PrivateHotkeyAction {
	DmmGuidelineTickAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        boolean enabled = PrivateHotkeyAction.enabled;
        String text = getCommand();

        if( !enabled && Log.isEmpty( text)) {
            console().println( "Please enter 'price;size'");
            return;
        }
        
        try {
            // Tokens are split on ';'. Either token may be the literal 'max', which keeps its
            // default of Double.MAX_VALUE or Integer.MAX_VALUE. Example: '12.5;max' gives price
            // 12.5 and size Integer.MAX_VALUE, while '100' alone gives price 100 and leaves size
            // at its maximum.
            StringTokenizer st = new StringTokenizer( text, ";");
            double price = Double.MAX_VALUE;
            boolean b = st.hasMoreTokens();
            int perCent = Integer.MAX_VALUE;

            if( !enabled) {
                if( b) {
                    String sPrice = st.nextToken();
                    b = "max".equals( sPrice);
                    if( !b)
                        price = Double.parseDouble( sPrice);
                }
                b = st.hasMoreTokens();
            }

            if( b) {
                String sPerCent = st.nextToken();
                b = "max".equals( sPerCent);
                // With the flag true the price token is never read, so the first token lands here
                // and the size becomes 1 for 'max' and 0 otherwise.
                if( !enabled) {
                    if( !b)
                        perCent = Integer.parseInt( sPerCent);
                }
                else
                    perCent = b ? 1 : 0;
            }

            Instrument2 instr = cc.selectionModel().getSelectedInstrument();
            if( !enabled) {
                // An invalid selection ends the action without setting anything or firing an
                // update.
                if( Instrument2.isInvalid( instr))
                    return;
                instr.marketData().auction().setSize( perCent);
                instr.marketData().auction().setPrice( price);
            }

            instr.marketData().fireUpdate();
        }
        catch( Exception ex) {
            // A malformed number such as 'abc;5' throws before either setter runs and is only
            // logged, so the instrument stays unchanged.
            Log.logException( ex);
        }
	}
}
