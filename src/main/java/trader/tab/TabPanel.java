/*
 * Swing panel that hosts one tab state and answers host, action and selection queries by
 * delegating to it. Hotkeys, the activity context and the selection provider come from the tab
 * state. Actions are a shared empty set, the action target is the panel itself, and executing it
 * does nothing.
 */
package trader.tab;

import java.awt.LayoutManager;
import java.util.List;

import javax.swing.JPanel;

import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import trader.action.ActionException;
import trader.action.ActionList;
import trader.action.ActionTarget;
import trader.common.activity.ActivityAware;
import trader.common.activity.ActivityContext;
import trader.common.hotkey.HotkeyCommand;

public class TabPanel extends JPanel implements TabHost, 
		ActionTarget, ActivityAware, SelectionSource {

	private final TabState tabState;
	/**
	 * One static instance shared by every panel.
	 */
	private static final ActionList emptyActions = new EmptyActionSet();


	public TabPanel(TabState tabState, LayoutManager layout) {
		super(layout);
        this.tabState = tabState;
	}

	
	public HotkeyCommand getHotkeyDescriptor() {
		return tabState.getHotkeyCommand();
	}

	
	public ActionList getActions() {
        return emptyActions;
	}

	public ActionTarget getActionTarget() {
		return this;
	}

	
	public final void execute() throws ActionException {
	}

	
	public Tab getTab() {
		// The tab state itself is returned as this host's tab.
		return tabState;
	}

	
	/**
	 * No tab list is kept; callers get null, not an empty list.
	 */
	public List getTabList() {
		return null;
	}

	
	public ActivityContext getActivity() {
		return tabState.getActivityContext();
	}

    
    public SelectionProvider getSelectionProvider() {
        // Returns null when the panel was built with a null tab state.
        return (tabState == null) ? null : tabState.getSelectionProvider();
    }
}
