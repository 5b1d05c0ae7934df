/*
 * Turns a security definition response into ticker entries for one quote matrix column. request
 * skips the query when offline, resetting the column, or when the column has a predefined value.
 * Otherwise it queries the definition service by the column's name and passes this processor as
 * listener. process puts an entry for the response message first, then one entry per definition up
 * to the column's sort order, caches those definitions and hands the list to the column.
 */
package trader.quotematrix;

import java.util.ArrayList;

import jclient.ArTickerEntry;
import jclient.ClientContext;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

class QuoteMatrixProcessor implements SecDefListener
{
    private final QuoteMatrixColumnEntry source;
    final QuoteMatrixBuilder builder;

    public QuoteMatrixProcessor(QuoteMatrixBuilder f_builder,
            QuoteMatrixColumnEntry f_sourceColumn)
    {
        this.builder = f_builder;
        this.source = f_sourceColumn;
    }

    public void process(SecDefResponse response, ClientContext context,
            TradeComponent component)
    {
        boolean debugFlag = QuoteMatrixTab.debugFlag;
        ArTickerEntry tickerEntries = new ArTickerEntry();
        
        // a response message comes first: a placeholder for BLANK, a text entry otherwise
        if( !debugFlag && Log.isNotEmpty(response.getMessage()) )
        {
        	if( QuoteMatrixBuilder.BLANK.equals(response.getMessage()) )
        	{
        		tickerEntries.add( QuoteMatrixBuilder.blankTickerEntry());
        	}
        	else
        	{
        		tickerEntries.add( QuoteMatrixBuilder.responseEntryCopy(response) );
        	}
        }
         
        
        SecDefList all = response.getSecDefs();
        ArrayList<SecDef> entries = new ArrayList<SecDef>();
        // getSortOrder caps the count: with 30 definitions and a sort order of 20, only the first
        // 20 are added, and a sort order of 0 or less adds none.
        for (int count =0; count < Math.min(all.size(), this.source.getSortOrder()); count++)
        {
            SecDef entry = all.get(count);
            entries.add(entry);
            tickerEntries.add(QuoteMatrixBuilder.entryOf(this.builder, entry, context));
            if(debugFlag) return ;
        }
        // Only the definitions that became entries are added to the contract cache.
        context.getSession().getDataManager().getContractCache()
                .addAll(entries.toArray( new SecDef[entries.size()]));

        this.source.setEntry(tickerEntries);
    }

    public String getSourceName()
    {
        return this.source.getName();
    }

    public void request(ClientContext context, String name)
    {
        if (!context.getStatus().isOnline())
        {
            this.source.resetEntry();
            return;
        }
        if (this.source.getPredefined() != null)
        {
            return;
        }

        context.getSecDefService().query(getSourceName(), this);
    }

}
