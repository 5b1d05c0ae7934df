/*
 * Row tag for index instruments. It is active only when the client's index manager contains the
 * row's instrument, supplies no condition, and returns an empty colour. Its text is blanked when
 * the renderer has custom fields. The no-argument constructor is private, so instances come only
 * through the marker constructor.
 */
package jcolumn;

import generictick.IndexManager;

import jclient.ClientContext;

import trader.common.TagType;
import trader.common.TagTypes;

final class IndexRenderer extends RowTag {
    private IndexRenderer() {
        super(null);
    }

    @Override
    protected TagType getTagType() {
        return TagTypes.INDEX;
    }

    /*-----------------------------*/
    @Override
    protected boolean hideWhenCustomized() { return true; }

    /*-----------------------------*/
    @Override
    protected String getText(Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
        // Custom fields yield an empty string; otherwise the inherited RowTag text is returned.
        return renderer.hasCustomFields()
                    ? ""
                    : super.getText(layout, ra, renderer);
    }

    /**
     * active only for instruments known to the index manager
     */
     @Override
     protected boolean isActive(RowAccessor ra, DecoratedRenderer renderer) {
        return getIndexManager().contains(ra.getInstrument());
    }
     private IndexManager getIndexManager() {
        // The manager is looked up through the shared client context on every call rather than
        // cached.
        return ClientContext.getInstance().getServices().getIndexManager();
    }

    /*----------------------------------------------------*/

     @Override
     protected String getCondition(Layout layout, RowAccessor ra) {return null; }

    /**
     * @return an empty color
     */
    @Override
    protected String getColor(String color, Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
        return "";
    }

    IndexRenderer(ConstructorMarker marker) {
        this();
    }
}
