/*
 * Fixed column preset that moves certain columns next to anchor columns before the inherited
 * ordering runs, and supplies its own hidden and visible column id lists. The settings decide
 * whether the extended-market ids are added to the hidden list and excluded in onAdd.
 */
package jcolumn;

class ColumnOrderPreset extends ColumnRegistry {

    ColumnOrderPreset( final String presetName, final boolean isReadOnly ) {
        super( presetName, isReadOnly );
    }

    @Override
    protected void applyOrder( final Columns source ) {
        // Each step moves one column to the position right after an anchor, and only when that
        // anchor exists. Later steps use columns moved earlier as anchors, forming the chains 437,
        // 14, 17, 420 and 424, 7, 430, so reordering the steps changes the result.
        final Column timeAndSales = source.findColumn( 437 );
        if ( timeAndSales != null ) source.moveColumn( source.findColumn( 14 ), source.indexOf( timeAndSales ) + 1 );

        final Column bidAccountAlloc = source.findColumn( 424 );
        if ( bidAccountAlloc != null ) source.moveColumn( source.findColumn( 7 ), source.indexOf( bidAccountAlloc ) + 1 );

        final Column bidSize = source.findColumn( 14 );
        if ( bidSize != null ) source.moveColumn( source.findColumn( 17 ), source.indexOf( bidSize ) + 1 );

        final Column bidExchange = source.findColumn( 17 );
        if ( bidExchange != null ) source.moveColumn( source.findColumn( 420 ), source.indexOf( bidExchange ) + 1 );

        final Column spreadBid = source.findColumn( 7 );
        if ( spreadBid != null ) source.moveColumn( source.findColumn( 430 ), source.indexOf( spreadBid ) + 1 );

        super.applyOrder( source );
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    protected int[] getHiddenColumnIds() {
        // Hidden ids build up in order: base ids, then the extended id when the market is
        // extended, then the common ids, then six fixed ids.
        int[] excludeIds = baseHiddenIds();
        if ( getSettings().isExtendedMarket() ) excludeIds = append( excludeIds, extendedHiddenId );
        excludeIds = appendAll( excludeIds, commonHiddenIds() );

        for ( final int hiddenId : new int[] { 2, 19, 15, 16, 1081, 1161 } ) {
            excludeIds = append( excludeIds, hiddenId );
        }

        return excludeIds;
    }

    @Override
    protected int[] getVisibleColumnIds() {
        // Visible ids are the base list followed by extraColumnId, 3020, 3028 and 3299, in that
        // order.
        return append( append( append( append( baseVisibleIds(), extraColumnId ), 3020 ), 3028 ), 3299 );
    }

    @Override
    public void onAdd( final Columns target ) {
        if ( getSettings().isExtendedMarket() ) target.excludeColumn( extendedColumnId );
    }

    @Override
    public void onRemove( final Columns target ) {
        target.excludeColumn( extraColumnId );
    }

}
