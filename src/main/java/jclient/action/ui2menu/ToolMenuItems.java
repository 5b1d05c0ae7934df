package jclient.action.ui2menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import feature.ssoserver.SsoAction;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.action.ViewPanel;
import jclient.page.ActionAdapter;

import pelbetec.HotkeyMgr;
import pelbetec.NewChartAction;
import pelbetec.OptionTraderAction;
import pelbetec.ShowAccountAction;
import pelbetec.ShowHotkeyPopup;
import pelbetec.ShowNewswireWindowAction;

import trader.action.ReflectiveAction;
import trader.common.tag.Tag;
import trader.tab.TabController;

/**
 * The tool items of the hotkey menu: charts, pages, layout, hotkeys, news and account windows of
 * the main window. An item made with withKey false shows no key.
 */
public final class ToolMenuItems {
    private ToolMenuItems() {
    }

    private static ClientContext2 frame() {
        // Looked up on every call, so each item acts on the main window current when it is made.
        return ClientContext.getInstance().getMainWindow();
    }

    private static HotkeyMgr hotkeys() {
        return ClientContext.getInstance().getHotkeyManager();
    }

    private static JMenuItem withKey(JMenuItem item, boolean withKey) {
        // Removing the accelerator drops the key from this item only; the same item is returned.
        if (!withKey) {
            item.setAccelerator(null);
        }
        return item;
    }

    /** an item calling the named handler of the main window */
    private static JMenuItem handlerItem(String key, String handler) {
        // The key serves as both the label's tag and the action's name.
        return ClientContext2.createActionItem(new Tag(key), new ReflectiveAction(frame(), key, handler));
    }

    private static JMenuItem item(String key, ActionListener listener) {
        return ClientContext2.createActionItem(new Tag(key), new ActionAdapter(listener));
    }

    public static JMenuItem chartItem() {
        return NewChartAction.INSTANCE.createMenuItem(hotkeys());
    }

    /** detaches the selected page; enabled while a page is selected */
    public static JMenuItem tabItem(TabController tabs, boolean withKey) {
        JMenuItem item = withKey(handlerItem("Detach_Page", "onDetachPage"), withKey); //$NON-NLS-1$ //$NON-NLS-2$
        // The enabled state is read from the tab selection when the item is made.
        item.setEnabled(tabs.isFrameSelected());
        return item;
    }

    public static JMenuItem layoutItem(boolean withKey) {
        return withKey(new ViewPanel(frame()).createLayoutItem(), withKey);
    }

    /** lists the keys the manager binds */
    public static JMenuItem hotkeyItem(HotkeyMgr hotkeys) {
        return ShowHotkeyPopup.ACTION.createItem(hotkeys);
    }

    public static JMenuItem windowItem() {
        return new ViewPanel(frame()).createNewPageItem();
    }

    /** shows the context menu of the selected rows over the window */
    public static JMenuItem contextItem(final ClientContext2 window, boolean withKey) {
        return withKey(item("Show_Context_Menu", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                // The popup shows over the window given when the item was made.
                ClientContext.getInstance().getPopupController().show(window, false);
            }
        }), withKey);
    }

    /** edits the keys the manager binds */
    public static JMenuItem hotkeyEditorItem(final HotkeyMgr hotkeys) {
        return item("Configure_Hotkeys", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                // The settings open over the main frame, not over the window holding the menu.
                ShowHotkeyPopup.showSettings(ClientContext.getMainFrame(), hotkeys);
            }
        });
    }

    public static JMenuItem tabPrimaryItem(TabController tabs) {
        JMenuItem item = handlerItem("Rename_Page", "onRenamePage"); //$NON-NLS-1$ //$NON-NLS-2$
        // The enabled state is read from the tab selection when the item is made, as for detach.
        item.setEnabled(tabs.isFrameSelected());
        return item;
    }

    public static JMenuItem tabSecondaryItem(TabController tabs) {
        // Unlike rename and detach, attach is not tied to a selected page.
        return handlerItem("Attach_Page", "onAttachPage"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** opens the subscription page of the news feeds, for a session without news */
    public static JMenuItem feedPrimaryItem(boolean withKey) {
        return withKey(item("Subscribe_News", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                SsoAction.SUBSCRIBE_MAIN.viewUrl();
            }
        }), withKey);
    }

    /** the newswire of the selected contract */
    public static JMenuItem feedSecondaryItem(boolean withKey) {
        return withKey(ShowNewswireWindowAction.INSTANCE.createMenuItem(hotkeys()), withKey);
    }

    /** the option trader of the selected page's contract */
    public static JMenuItem tabOptionsItem(TabController tabs) {
        // The selection state goes to the factory, which sets the item's enabled state from it.
        return OptionTraderAction.INSTANCE.createMenuItem(hotkeys(), tabs.isFrameSelected());
    }

    public static JMenuItem accountItem(boolean withKey) {
        return withKey(new ShowAccountAction().createMenuItem(hotkeys()), withKey);
    }

    public static JMenuItem hotkeySettingsItem(final HotkeyMgr hotkeys) {
        return item("Hotkey_Settings", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                // Same settings window as hotkeyEditorItem, under a different label.
                ShowHotkeyPopup.showSettings(ClientContext.getMainFrame(), hotkeys);
            }
        });
    }

    /** the audit trail of the session's orders */
    public static JMenuItem reportItem() {
        return handlerItem("View_Audit_Trail", "onViewAudit"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
