package trader.tab;

import java.awt.Component;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import belvalio.AbstractContent;

import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import ji18n.Language;

import pelbetec.HotkeyMgr;

import trader.action.TraderAction;
import trader.common.TabStyle;
import trader.common.ToolType;
import trader.common.hotkey.HotkeyCommand;

/**
 * A tab that hosts one tool (such as the yield optimizer) instead of a page of tickers. The tool's
 * component is the tab's host once it is installed; its active table is what the tab's selection,
 * focus and matching work on.
 */
public abstract class ToolTab extends PlainTab {
    private final TabStyle style;
    private TabHost tabHost;
    private TablePage activeTable;
    private boolean visible;

    public ToolTab(AbstractContent layout, TabStyle style) {
        super(layout);
        this.style = style;
    }

    public abstract ToolType getToolType();

    public abstract boolean canFloat();

    public abstract boolean canDock();

    /** the content saved with the workspace */
    public abstract AbstractContent getSavedContent();

    /** the language key of the tab's name */
    public abstract String getLocationTag();

    /** the tab was shown: its tool installs itself */
    public abstract void onShown();

    public abstract void setFocused(boolean on);

    public abstract void applyFont(Font font);

    public abstract void setLocked(boolean on);

    public abstract ConfirmPageDeleteQuery confirmDelete(boolean inWindow, boolean dragged);

    public abstract JPopupMenu getPopupMenu();

    public abstract HotkeyCommand getHotkeyCommand();

    public abstract HotkeyMgr getHotkeyMgr();

    /** a transient tab is not kept with the workspace */
    public abstract boolean isTransient();

    /** a shared tab shows in every window */
    public abstract boolean isShared();

    public abstract TraderAction createAction(Runnable r);

    public TabStyle getStyle() {
        return style;
    }

    /** the content the tab was made from */
    public AbstractContent getLayoutContent() {
        return getContent();
    }

    public void setTabHost(TabHost host) {
        this.tabHost = host;
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    public void setActiveTable(TablePage table) {
        this.activeTable = table;
    }

    public TablePage getActiveTable() {
        return activeTable;
    }

    public TablePage getWindowPage() {
        return activeTable;
    }

    /** the active table's component, or the tool's own when no table is active */
    public Component getFocusComponent() {
        // Null when there is no active table focus component and no host has been installed.
        Component table = activeTable == null ? null : activeTable.getFocusComponent();
        return table != null ? table : (Component) tabHost;
    }

    /** the number of the session's first account (its digits), 0 without one */
    public long getAccountNumber() {
        // Only the first name in the account names' iteration order is read.
        Iterator it = client.getAccountManager().getAccountNames().iterator();
        if (!it.hasNext()) {
            return 0;
        }
        // Non-digits are dropped: "DU12345" gives 12345, a name with no digits gives 0. A number
        // beyond Long.MAX_VALUE makes parseLong throw.
        String digits = String.valueOf(it.next()).replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Long.parseLong(digits);
    }

    /** the frame's removal of the tab: it leaves the frame it was in */
    public void detach(DetachedPage page) {
        onRemoved(page);
    }

    public ConfirmPageDeleteQuery confirmPageDelete(boolean showAlert, boolean active) {
        return confirmDelete(showAlert, active);
    }

    public JPopupMenu createPopupMenu() {
        return getPopupMenu();
    }

    public void onInit() {
    }

    public String getName() {
        return Language.getString(getLocationTag());
    }

    public String getId() {
        // The id comes from the tool type, so two tabs of the same tool get the same id.
        return getToolType().getName();
    }

    public void setVisibleState(boolean b) {
        // The tool installs only on a hidden-to-shown change; repeated true calls do not run
        // onShown again. visible starts false, so the first true call does.
        if (b && !visible) {
            onShown();
        }
        visible = b;
    }

    public void setFont(Font f) {
        applyFont(f);
    }

    /** the instrument is in the active table */
    public boolean matches(Instrument2 instrument) {
        if (activeTable == null) {
            return false;
        }
        for (int i = 0; i < activeTable.getRowCount(); i++) {
            Row row = activeTable.getRow(i);
            // Matches by identity, not equals: an equal instrument held in another object does not
            // match. Null rows are skipped.
            if (row != null && row.getInstrument() == instrument) {
                return true;
            }
        }
        return false;
    }

    public boolean isSaveable() {
        // Exactly the inverse of isTransient.
        return !isTransient();
    }
}
