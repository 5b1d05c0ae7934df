/*
 * Table column showing the last yield of a row's instrument. getValue supplies the display text,
 * and prepareComponent marks tick changes with a lazily created tick dot drawn on the left. Its
 * tooltip comes from LastPriceColumn. Sorting uses the raw last yield, with a snapshot field list
 * holding only LAST_YIELD.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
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

public class YieldLastColumn extends SnapshotSortableTickerColumn {
    
    /**
     * Created once per class and returned unchanged by getSortKeys.
     */
    private static final List SNAPSHOT_FIELDS = createFieldList( new SnapshotMarketData[] { SnapshotMarketData.LAST_YIELD } );
    
    /**
     * Not serialized; getTickDot rebuilds it lazily whenever it is null.
     */
    private transient TickDot tickDot;
    
    public YieldLastColumn() {
        super( 30, 1360, ColumnGroups.BONDS );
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
        // Passes 30 as the alignment argument whatever align was supplied, then sets the localized
        // title and tooltip.
        super.init( context, layout, 30 );
        setTitle( Language.get( "Column_Yield_Last" ) );
        setToolTip( Language.get( "Column_Tip_Yield_Last" ) );
    }
    
    @Override
    public void prepareComponent( final Row row, final boolean mouse, final Component component ) {
        // The mouse flag has no effect here.
        renderYield( component, row.getInstrument());
    }
    
    public void renderYield( final Component component, final Instrument2 instrument ) {
        if ( instrument == null || instrument.getMarketData() == null ) return;
        // Needs tick directions to mark a change; it then passes the raw last yield and the last
        // tick direction.
        if ( instrument.getTickDirections() != null ) markChange( component, columnId, instrument.getMarketData().getLastYield(), instrument.getTickDirections().getLast(), true );
    }
    
    @Override
    public final Object getValue( final Row row ) {
        final Instrument2 instrument = row.getInstrument();
        if ( instrument == null || !instrument.getQuoteStatus().isAvailable() ) return null;
        // Returns null when the instrument is missing or its quote is unavailable, so no yield
        // text is produced.
        return instrument.getMarketData().getLastYieldDisplay();
    }
    
    @Override
    public String getTooltip( final TableView table, final Object value, final MouseEvent event ) {
        // The value must be a Row, since it is cast before LastPriceColumn.buildToolTip fills a
        // fresh buffer with the tooltip text.
        return LastPriceColumn.buildToolTip( new StringBuffer(), ( Row ) value, 1.0 );
    }
    
    @Override
    protected double getSortValue( final Row row ) {
        final Instrument2 instrument = row.getInstrument();
        if ( Instrument2.hasNoMarketData( instrument )) return Double.MAX_VALUE;
        // Missing market data sorts as Double.MAX_VALUE, so ascending yields 3.3, none and 2.7
        // order as 2.7, 3.3, none.
        return instrument.getMarketData().getLastYield();
    }
    
    public List getSortKeys() {
        return SNAPSHOT_FIELDS;
    }
    
}
