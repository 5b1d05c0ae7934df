/*
 * Builds the right-click menu for a quote matrix table. It adds no order items, adds a column menu
 * as its custom item, and adds a settings item after the common ones. Both items are built lazily
 * and cached. prepare points the column menu at the column under the mouse event, and destroy
 * drops both items so they are rebuilt on next use.
 */
package trader.quotematrix;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import feature.configure.plugins.custom.panel.PanelMenu;

import jclient.popup.TablePopupMenu;

import jcolumn.Column;

import trader.action.ButtonAction;
import trader.common.data.table.DataTable;
import trader.common.tag.Tags;

class QuoteMatrixPopupMenu extends TablePopupMenu
{
    private ColumnMenu columnMenu;
    private JMenuItem configMenuItem;

    QuoteMatrixPopupMenu(QuoteMatrixTable f_table, ButtonAction closeAction)
    {
        super(f_table, closeAction);
    }

    public QuoteMatrixTable getTable()
    {
        return (QuoteMatrixTable) super.getSourceTable();
    }

    @Override
    protected void addOrderItems()
    {
        // nothing to add
    }

    @Override
    protected void addCustomItems()
    {
        getMenu().add(getColumnMenu());
    }

    @Override
    protected void addCommonItems()
    {
        super.addCommonItems();

        // Configuration
        addItem(getConfigMenuItem());
    }

    private ColumnMenu getColumnMenu()
    {
        // With debugFlag clear, the column menu is created on first use and reused after that.
        if (QuoteMatrixTab.debugFlag || this.columnMenu == null)
        {
            this.columnMenu = new ColumnMenu(false);
        }
        return this.columnMenu;
    }

    private JMenuItem getConfigMenuItem()
    {
        if (QuoteMatrixTab.debugFlag || this.configMenuItem == null)
        {
            // The table's page must be a QuoteMatrixPage; the item comes from the panel menu of
            // that page's tab under the SETTINGS tag.
            this.configMenuItem = PanelMenu.of(
                    ((QuoteMatrixPage) getTable().page()).getTab()).createItem(Tags.SETTINGS);
        }
        return this.configMenuItem;
    }

    @Override
    public void destroy()
    {
        super.destroy();

        this.configMenuItem = null;

        // With debugFlag clear, a column menu that was never built leaves nothing to clear.
        if (!QuoteMatrixTab.debugFlag)
        {

            if (this.columnMenu == null)
            {
                return;
            }
        }
        this.columnMenu.removeAll();
        this.columnMenu = null;
    }

    @Override
    protected void prepare(MouseEvent event)
    {
        super.prepare(event);

        // show the right popup menu
        int tableRow = getRow(event);
        int tableColum = getColumnIndex(event);
        Column column = getColumn(tableRow, tableColum);
        getColumnMenu().update(getTable(), column);
    }

    protected Column getColumnAt(Point point)
    {
        // Builds a mouse event at the given point on the table, so the row and column lookup used
        // for real events can be reused.
        MouseEvent event = new MouseEvent(getTable(), 500,
                System.currentTimeMillis(), 0, point.x, point.y, 1, false);
        return getColumn(getRow(event), getColumnIndex(event));
    }

    @Override
    public DataTable getSourceTable()
    {
        return getTable();
    }
}
