/*
 * Host of one tab that also supplies actions, hotkeys and an action target, and exposes its tab
 * and a tab list.
 */
package trader.tab;

import java.util.List;

import pelbetec.HotkeyAware;

import trader.action.ActionListProvider;
import trader.action.ActionTargetProvider;

public interface TabHost extends ActionListProvider, HotkeyAware, ActionTargetProvider {

	public abstract Tab getTab();

	public abstract List getTabList();
	
}
