/*
 * Items menu that builds its clear, trade and fixed entries from the menu feature's shared helper.
 * On refresh it gives the helper the selected row, ticker cell, page and current selection, then
 * sets the fixed and trade flags and runs the base refresh.
 */
package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import javax.swing.JMenuItem;

import jclient.action.BaseAction;
import jclient.Capability;
import jclient.Cell;
import jclient.MenuHelper;
import jclient.ClientContext2;
import jclient.Row;
import jclient.TablePage;

import pelbetec.selection.Context;

import trader.common.tag.DefaultLocationTag;

public class ItemsMenu extends BaseAction {

    private MenuHelper menuHelper;
    private JMenuItem fixedItem;
    private JMenuItem tradeItem;
    private JMenuItem clearItem;

    public JMenuItem getFixedItem() {
        return fixedItem;
    }

    public JMenuItem getTradeItem() {
        return tradeItem;
    }

    public JMenuItem getClearItem() {
        return clearItem;
    }

    public ItemsMenu(ClientContext2 clientCtx) {
        super(clientCtx, DefaultLocationTag.ITEMS_MENU);
    }

    @Override
    public void init() {
        super.init();
        // Refresh uses this helper and the items assigned below, so init has to run before any
        // refresh.
        menuHelper = ((MenuFeature) getApplication().getFeatures()
                .get(MenuFeature.class)).getMenuHelper();
        tradeItem = menuHelper.getTradeAction()
                .createMenuItem(DefaultLocationTag.TRADE_ITEM);
        clearItem = menuHelper.getClearAction()
                .createMenuItem(DefaultLocationTag.CLEAR_ITEM);
        // Items are added in this order, so the menu shows clear, trade, then fixed.
        add(clearItem);
        add(tradeItem);
        fixedItem = menuHelper.getFixedAction()
                .createMenuItem(DefaultLocationTag.FIXED_ITEM);
        add(fixedItem);
        updateItems();
    }

    @Override
    public void refresh() {
        int viewRow = getTabbedPane().getSelectedRowIndex();
        TablePage filter = getTabbedPane().getCurrentPage();
        // A view row of -1 means nothing is selected; with no row or no page, the row and ticker
        // cell stay null.
        Row row = viewRow != -1 && filter != null
                ? filter.getRow(viewRow)
                : null;
        Cell tickerCell = row != null
                ? row.getTickerCell()
                : null;

        boolean disabledTab = filter != null
                ? filter.getSettings().isDisabled()
                : false;

        menuHelper.update(tickerCell, filter);

        menuHelper.update(row, Context.getByPage(filter), getApplication().getSelectionState().getCurrent());

        fixedItem.setEnabled(getClientContext().has(Capability.MENU));

        // A missing page or a disabled tab gives false before filter.has is reached; an enabled
        // page without the menu capability also gives false.
        tradeItem.setEnabled(!(filter == null || disabledTab)
                ? filter.has(Capability.MENU)
                : false);

        super.refresh();
    }

    @Override
    public void onSelection(SelectionHolder holder) {
        getMenuHandler().open(this);
    }
}
