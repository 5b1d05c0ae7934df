/*
 * Resolves a combo instrument for a BookTrader from a security-definition response. It builds an
 * instrument from the returned definition and adds it to the group found by the combo's exchange
 * key. It then registers the instrument with the trader. A response with no definitions only logs
 * a warning.
 */
package trader.booktrader;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

import trader.common.InstrumentGroup;

class ComboOrderHandler implements SecDefListener
{
    final Instrument2 combo;
    final String exchange;
    final BookTrader owner;
    
    ComboOrderHandler(BookTrader trader, Instrument2 instrument, String string)
    {
        owner = trader;
        combo = instrument;
        exchange = string;
    }

    public void process(SecDefResponse response, ClientContext cc, TradeComponent ect)
    {
        // Compares by reference, so a response that arrives after the trader has moved to another
        // combo is ignored.
        if (BookTrader.combo(owner) != combo)
            return;
        
        if (response.getSecDefs().size() > 0) {
            SecDef def = (SecDef) response.getSecDefs().get(0);
             
            // Only the first definition is used, and the new instrument takes the current combo's
            // security info.
            Instrument2 combo = BookTrader.context(owner).getInstrumentFactory().create(def, BookTrader.combo(owner).getSecurityInfo());
            
            // this.combo is the field, the combo the request was made for; the local of the same
            // name is the new instrument.
            InstrumentGroup og = BookTrader.groups(owner).find(this.combo.exchangeKey(exchange));
            if (og != null) {
                og.add(combo);
                combo.addListener(BookTrader.listener(owner));
                BookTrader.addInstruments(owner, new Instrument2[] { combo });
            }
            
            return;
        }
        
        Log.warn("Unable resolve combo ec conid:" + BookTrader.combo(owner).getConid() + " on exchange:" + exchange);
    }
}
