package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;

import trader.common.tag.Tag;
import trader.tab.Tab;
import trader.tab.TabController;

/**
 * Opens the news of the selected contract in the program's own news window: the news browser of
 * the current tab shows the selected row's news in its page; without a selected row the current
 * tab handles it.
 */
public class ShowNewsInternallyAction extends HotkeyAction {
    public static final ShowNewsInternallyAction INSTANCE = new ShowNewsInternallyAction();

    public ShowNewsInternallyAction() {
        super(new Tag("Show_News_Internally")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        TabController tabs = ClientContext.getInstance().getFrameManager().getTabController();
        Row row = tabs.getSelectedRowItem();
        // With no selected frame there is no tab to show the news in.
        Tab tab = tabs.getSelectedFrame() == null ? null : tabs.getSelectedFrame().getSelectedTab();
        // All three must be present; any gap leaves the command to the current tab.
        if (row == null || row.getInstrument() == null || tab == null) {
            super.perform(frame);
            return;
        }
        tab.getRssBrowser().showNewsFor(row.getInstrument(), true);
    }
}
