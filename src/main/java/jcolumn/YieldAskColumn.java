/*
 * Table column showing the ask yield of a row's instrument. getValue supplies the display text,
 * and prepareComponent marks tick changes with a lazily created tick dot drawn on the right.
 * Sorting uses the raw ask yield, with a snapshot field list holding only ASK_YIELD.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import ji18n.Language;

import jtable.basic.CellIndicator;
import jtable.basic.TableView;

import qmor.tickdot.TickDot;
import qmor.tickdot.TickDotLocation;

public class YieldAskColumn extends SnapshotSortableTickerColumn {
    
    /**
     * Built once per class; getSortKeys returns this same list to every caller.
     */
    private static final List SNAPSHOT_FIELDS = createFieldList( new SnapshotMarketData[] { SnapshotMarketData.ASK_YIELD } );
    
    /**
     * Transient, so it is not serialized; getTickDot recreates it on first use after
     * deserialization.
     */
    private transient TickDot tickDot;
    
    public YieldAskColumn() {
        super( 29, 1350, ColumnGroups.BONDS );
        setAlignment( 4 );
    }
    
    @Override
    public CellIndicator getTickDot() {
        if ( tickDot == null ) {
            tickDot = new TickDot( TickDotLocation.RIGHT );
        }
        return tickDot;
    }
    
    @Override
    public SelectionItem getFeatureSelector() {
        return SelectorTypes.BOND_YIELD;
    }
    
    @Override
    public final TableCellRenderer getCellRenderer( final TableView table ) {
        return PriceTextRenderer.getInstance();
    }
    
    @Override
    public void init( final ClientContext context, final Layout layout, final int align ) {
        // Passes 29 as the alignment argument, whatever align the caller gave, then sets the
        // localized title and tooltip.
        super.init( context, layout, 29 );
        setTitle( Language.get( "Column_Yield_Ask" ) );
        setToolTip( Language.get( "Column_Tip_Yield_Ask" ) );
    }
    
    @Override
    public void prepareComponent( final Row row, final boolean mouse, final Component component ) {
        // The mouse flag plays no part in rendering.
        renderYield( component, row.getInstrument());
    }
    
    public void renderYield( final Component component, final Instrument2 instrument ) {
        if ( instrument == null || instrument.getMarketData() == null ) return;
        // Marking needs tick directions; without them the component is not marked. Otherwise it
        // passes the raw ask yield and the ask tick direction.
        if ( instrument.getTickDirections() != null ) markChange( component, columnId, instrument.getMarketData().getAskYield(), instrument.getTickDirections().getAsk(), true );
    }
    
    @Override
    public final Object getValue( final Row row ) {
        final Instrument2 instrument = row.getInstrument();
        // Returns null when there is no instrument or its quote is not available, so no yield text
        // is produced.
        if ( instrument == null || !instrument.getQuoteStatus().isAvailable() ) return null;
        return instrument.getMarketData().getAskYieldDisplay();
    }
    
    @Override
    protected double getSortValue( final Row row ) {
        final Instrument2 instrument = row.getInstrument();
        // Rows without market data sort as Double.MAX_VALUE, so an ascending sort of 4.2, none and
        // 3.9 gives 3.9, 4.2, none.
        if ( Instrument2.hasNoMarketData( instrument )) return Double.MAX_VALUE;
        return instrument.getMarketData().getAskYield();
    }
    
    public List getSortKeys() {
        return SNAPSHOT_FIELDS;
    }
    
}
