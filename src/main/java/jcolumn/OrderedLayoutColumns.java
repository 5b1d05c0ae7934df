/*
 * Page column set whose layouts are always fixed. Adding it includes column 393, and removing it
 * excludes the order-layout column and removes three columns by id.
 */
package jcolumn;

class OrderedLayoutColumns extends PageColumnSet {

    OrderedLayoutColumns( final String description, final int[] visible, final int[] hidden ) {
        super( description, visible, hidden );
    }

    @Override
    public Layout createLayout() {
        final Layout layout = super.createLayout();
        layout.setFixed( true );
        return layout;
    }

    @Override
    public void onAdd( final Columns target ) {
        target.includeColumn( 393 );
    }

    @Override
    public void onRemove( final Columns target ) {
        target.excludeColumn( ColumnIds.ORDER_LAYOUT );
        target.removeColumnById( 3130 );
        target.removeColumnById( 3090 );
        target.removeColumnById( 3301 );
    }

}
