/*
 * Assembles quote matrix window content once every column has finished loading. start records the
 * build listener and context, then asks each column to load. Each column was handed this builder
 * in the constructor and reports back through onColumnsLoaded, which counts down a shared pending
 * counter under the builder's lock. The call that takes the counter to zero builds a
 * QuoteMatrixContent from the columns' meta columns, adds it to the window and queues RefreshTask
 * on the Swing event thread to report onBuilt. The static helpers let processors build ticker
 * entries and let RefreshTask read private state.
 */
package trader.quotematrix;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.TickerEntry;

import jsecdef.SecDef;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import belvalio.WindowConfiguration;

import trader.common.factory.WindowBuilder;

public class QuoteMatrixBuilder implements WindowBuilder
{

    private final WindowConfiguration window;
    private final String name;
    private final QuoteMatrixColumn[] columns;
    private trader.common.factory.BuildContext sink;
    private trader.common.factory.BuildListener sourceListener;
    /**
     * Columns still to report loaded; it starts at the column count and is changed only inside
     * synchronized(this) in onColumnsLoaded.
     */
    private int pending;
    private final Runnable refreshTask;
    private final String layoutName;
    /** Response text that stands for a blank entry. */
    public static final String BLANK = "BLANK";
    
    public QuoteMatrixBuilder(WindowConfiguration f_window,
            String f_name,
            String f_layoutName, QuoteMatrixColumn[] f_columnUnits)
    {
        super();
        this.refreshTask = new RefreshTask(this);
        this.window = f_window;
        this.name = f_name;
        this.layoutName = f_layoutName;
        this.columns = f_columnUnits;
        for(QuoteMatrixColumn column : columns) {
            column.setBuilder( this );
            if( QuoteMatrixTab.debugFlag )
                break;
        }
        // With zero columns the counter starts at 0, so the first onColumnsLoaded takes it to -1
        // and, with debugFlag clear, no content is built.
        this.pending = columns.length;
    }

    public void onColumnsLoaded() {
        int pending_ = 0;
        // The decrement and the read share the lock, so two columns finishing together cannot both
        // see the same count; the building below runs outside the lock.
        synchronized (this) {
            this.pending--;
            pending_ = this.pending;
            // With debugFlag clear, pending_ becomes a build flag that is 1 only for the call that
            // reached zero; with two columns the first call leaves 1 and builds nothing, and the
            // second leaves 0 and builds.
            if(!QuoteMatrixTab.debugFlag)
            {pending_ = pending_ == 0 ? 1 : 0;}
            
        }
        if (pending_ != 0) {
            QuoteMatrixContent content = new QuoteMatrixContent(
                    this.columns.length, this.name);
            content.setLayout(layoutName);
            // Collects one meta column per column in column order; the count given to the content
            // constructor is the column array length.
            ArMetaColumnContent metaColumn = new ArMetaColumnContent();
            for (QuoteMatrixColumn column : columns) {
                metaColumn.add(column.getMetaColumn());
                if(QuoteMatrixTab.debugFlag)
                    break;
            }
            content.setMetaColumns(metaColumn);
            this.window.addContent(content);
            // Runs on the event thread after addContent has returned; RefreshTask reads the
            // listener and context that start stored.
            SwingUtilities.invokeLater(refreshTask);
        }
    }

    public void start(trader.common.factory.BuildListener source, trader.common.factory.BuildContext sink)
    {
        // start has to run before the last column reports loaded, because RefreshTask calls
        // onBuilt on this listener.
        this.sink = sink;
        this.sourceListener = source;

        for (QuoteMatrixColumn column : this.columns)
        {
            column.load();
            if( QuoteMatrixTab.debugFlag )
                break;
        }
    }

    public SecDefListener createProcessor(QuoteMatrixColumnEntry sourceColumn)
    {
        // Each call makes a new processor tied to one source column, which fills that column from
        // security definition responses.
        return new QuoteMatrixProcessor(this, sourceColumn);
    }

    private static TickerEntry responseEntry(SecDefResponse secDefResponse)
    {
        // Carries the response's message text; the processor uses it when that message is not
        // BLANK.
        TickerEntry tickerEntry = new TickerEntry();
        tickerEntry.setType(5);
        tickerEntry.setText( secDefResponse.getMessage() );
        return tickerEntry;
    }
    
    /**
     * Placeholder entry for a blank source.
     */
    private static TickerEntry blankEntry(){
    	// The processor uses this single-dot entry when the response message equals BLANK.
    	TickerEntry blankTickerEntry = new TickerEntry();
    	blankTickerEntry.set(".");
    	blankTickerEntry.setType(0);
    	return blankTickerEntry;
    }

    private TickerEntry entryFor(SecDef entry, ClientContext context)
    {
        // Fills the entry from the definition's symbol and type code, this builder's name, and the
        // definition's index in the context's database.
        TickerEntry source = new TickerEntry();
        source.set(entry.getSymbol());
        source.setType(entry.getTypeCode());
        source.set(this.name);
        source.set(context.getDatabase().indexOf(entry));
        return source;
    }

    /**
     * These package-level accessors let RefreshTask and QuoteMatrixProcessor read private fields
     * and call the private entry factories.
     */
    static WindowConfiguration windowOf(QuoteMatrixBuilder builder)
    {
        return builder.window;
    }

    static trader.common.factory.BuildContext sinkOf(QuoteMatrixBuilder builder)
    {
        return builder.sink;
    }

    static trader.common.factory.BuildListener sourceListenerOf(QuoteMatrixBuilder builder)
    {
        return builder.sourceListener;
    }

    static TickerEntry blankTickerEntry()
    {
        return blankEntry();
    }

    static TickerEntry responseEntryCopy(SecDefResponse secDefResponse)
    {
        return responseEntry(secDefResponse);
    }

    static TickerEntry entryOf(QuoteMatrixBuilder builder, SecDef entry, ClientContext context)
    {
        return builder.entryFor(entry, context);
    }
}
