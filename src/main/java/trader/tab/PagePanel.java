package trader.tab;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import trader.action.ActionTarget;
import trader.common.hotkey.HotkeyCommand;

/**
 * The panel a page tab shows its view in, when the tab stands in a window of its own: the host of
 * that one tab, whose hotkeys are the tab's and which is its own action target.
 */
public class PagePanel extends JPanel implements TabHost, ActionTarget {
    private final Tab tab;

    public PagePanel(Tab tab) {
        super(new BorderLayout());
        this.tab = tab;
    }

    public Tab getTab() {
        return tab;
    }

    /**
     * The panel hosts only its one tab, so the list always holds exactly that tab.
     */
    public List getTabList() {
        return Collections.singletonList(tab);
    }

    public HotkeyCommand getHotkeyDescriptor() {
        return tab.getHotkeyDescriptor();
    }

    /**
     * The panel itself is the action target; it hands out no other.
     */
    public ActionTarget getActionTarget() {
        return this;
    }
}
