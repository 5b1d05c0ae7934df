/*
 * Main menu action that registers itself with the hotkeys menu registry on init. On every refresh
 * it pushes the current selection context into that registry before the base refresh runs.
 */
package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.action.BaseAction;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;
import jclient.TablePage;

import pelbetec.selection.Context;
import pelbetec.selection.MenuContext;

import veldaren.MenuSupport;

import trader.common.tag.DefaultLocationTag;
import trader.tab.TabbedPane;

public class MainMenuAction extends BaseAction {

    public MainMenuAction(ClientContext2 clientCtx) {
        super(clientCtx, DefaultLocationTag.MAIN_MENU);
    }

    @Override
    public void onSelection(SelectionHolder holder) {
        getMenuHandler().open(this, holder);
    }

    @Override
    public void init() {
        getClientContext().getHotkeys().getMenuRegistry().register(this);
        MenuSupport.install(this);
    }

    @Override
    public void refresh() {
        updateMenuContext(getClientContext());
        super.refresh();
    }

    /**
     * Static so any caller holding a client context can update the registry; the selected row is
     * looked up only when a page is open, otherwise null is passed along with the page context,
     * current selection and main-menu marker.
     */
    public static void updateMenuContext(ClientContext ctx) {
        TabbedPane tabbedPane = ctx.getTabbedPane();
        TablePage currentTab = tabbedPane.getCurrentPage();
        Row selectedRow = null;
        if (currentTab != null) {
            selectedRow = tabbedPane.getSelectedRow();
        }
        ctx.getHotkeys().getMenuRegistry().update(selectedRow, Context.getByPage(currentTab),
                ctx.getSelectionState().getCurrent(), MenuContext.MAIN_MENU);
    }

}
