/*
 * Settings entry for trading sessions that edits the trades table's column names as text, one per
 * line. load writes the manager's columns into a TextListPanel, and save replaces the contents of
 * the same collection with the panel's non-blank lines.
 */
package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * The settings entry for the columns of a window's trades table, one column name a line, in
 * display order.
 */
public class TradesColumnsSettingsPage extends ConfigurableElement {
    private final ExecTableColumnMgr columnMgr;

    public TradesColumnsSettingsPage(ExecTableColumnMgr columnMgr) {
        super(new Tag("Trades_Columns"), ApplicationMode.TRADING);
        this.columnMgr = columnMgr;
    }

    @Override
    public JComponent createComponent(IContentProvider cp) {
        return new TextListPanel();
    }

    @Override
    public void load(JComponent component) {
        ((TextListPanel) component).setNames(columnMgr.getColumns());
    }

    @Override
    public void save(JComponent component) {
        // The collection returned here is cleared and refilled rather than swapped for a new one.
        // An empty text leaves it empty.
        ExecTableColumnCollection columns = columnMgr.getColumns();
        columns.clear();
        columns.addAll(((TextListPanel) component).getNames());
    }

    @Override
    public void refresh(JComponent component) {
        load(component);
    }
}
