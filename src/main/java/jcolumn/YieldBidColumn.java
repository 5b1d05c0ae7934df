/*
 * Table column showing the bid yield of a row's instrument. getValue supplies the display text,
 * and prepareComponent marks tick changes with a lazily created tick dot drawn on the left.
 * Sorting uses the raw bid yield, with a snapshot field list holding only BID_YIELD.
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

public class YieldBidColumn extends SnapshotSortableTickerColumn {
    
    /**
     * Built once per class; getSortKeys hands this same list to every caller.
     */
    private static final List SNAPSHOT_FIELDS = createFieldList( new SnapshotMarketData[] { SnapshotMarketData.BID_YIELD } );
    
    /**
     * Transient, so it is not serialized; getTickDot creates a new one on first use after
     * deserialization.
     */
    private transient TickDot tickDot;
    
    public YieldBidColumn() {
        super( 28, 1340, ColumnGroups.BONDS );
        setAlignment( 4 );
    }
    
    @Override
    public CellIndicator getTickDot() {
        if ( tickDot == null ) {
            tickDot = new TickDot( TickDotLocation.LEFT );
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
        // Passes 28 as the alignment argument regardless of the align received, then sets the
        // localized title and tooltip.
        super.init( context, layout, 28 );
        setTitle( Language.get( "Column_Yield_Bid" ) );
        setToolTip( Language.get( "Column_Tip_Yield_Bid" ) );
    }
    
    @Override
    public void prepareComponent( final Row row, final boolean mouse, final Component component ) {
        // The mouse flag is not used.
        renderYield( component, row.getInstrument());
    }
    
    public void renderYield( final Component component, final Instrument2 instrument ) {
        if ( instrument == null || instrument.getMarketData() == null ) return;
        // Marking happens only when tick directions exist, and then uses the raw bid yield and the
        // bid tick direction.
        if ( instrument.getTickDirections() != null ) markChange( component, columnId, instrument.getMarketData().getBidYield(), instrument.getTickDirections().getBid(), true );
    }
    
    @Override
    public final Object getValue( final Row row ) {
        final Instrument2 instrument = row.getInstrument();
        // Returns null when there is no instrument or its quote is unavailable, so no yield text
        // is produced.
        if ( instrument == null || !instrument.getQuoteStatus().isAvailable() ) return null;
        return instrument.getMarketData().getBidYieldDisplay();
    }
    
    @Override
    protected double getSortValue( final Row row ) {
        final Instrument2 instrument = row.getInstrument();
        // Without market data the row sorts as Double.MAX_VALUE, so ascending yields 5.1, none and
        // 4.8 order as 4.8, 5.1, none.
        if ( Instrument2.hasNoMarketData( instrument )) return Double.MAX_VALUE;
        return instrument.getMarketData().getBidYield();
    }
    
    public List getSortKeys() {
        return SNAPSHOT_FIELDS;
    }
    
}
