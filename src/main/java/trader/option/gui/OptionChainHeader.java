package trader.option.gui;

import java.awt.ComponentOrientation;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.table.TableColumnModel;

import jclient.ClientContext;

import veldaren.GroupableTableHeader;
import veldaren.GroupableTableHeaderUI;

/**
 * Header with support for column overlines and tooltips for a chain table.
 */
class OptionChainHeader
    extends GroupableTableHeader
{

    final OptionChainTable table;

    OptionChainHeader( OptionChainTable table, TableColumnModel tcm) {
        super( tcm);
        this.table = table;
    }

    /**
     * Always lays out left to right.
     */
    @Override
    public ComponentOrientation getComponentOrientation()
    {
        return ComponentOrientation.LEFT_TO_RIGHT;
    }

    /**
     * Returns the column's tooltip text if the setting is turned on.
     */
    @Override
    public String getToolTipText( MouseEvent event)
    {
        // The setting is read on each hover, so toggling it takes effect at once.
        if ( !ClientContext.instance().getConfig().getDisplaySettings().isToolTipsEnabled()) {
            return null;
        }

        // columnAtPoint returns -1 outside any column. That index is passed to getColumnToolTip
        // unchanged.
        int index = columnAtPoint( event.getPoint());
        return table.twinModel().getColumnToolTip( index);
    }

    /**
     * Plugs in a GroupableTableHeaderUI with its own mouse handler.
     */
    @Override
    protected GroupableTableHeaderUI createHeaderUI()
    {
        // The anonymous subclass replaces the default header mouse listener with
        // GroupHeaderMouseHandler.
        GroupableTableHeaderUI ui = new GroupableTableHeaderUI() {
            @Override
            protected MouseInputListener createMouseInputListener()
            {
                return new GroupHeaderMouseHandler( this);
            }
        };

        return ui;
    }
}
