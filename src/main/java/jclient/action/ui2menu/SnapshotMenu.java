package jclient.action.ui2menu;

import feature.selector.SelectionHolder;
import feature.selector.SelectorTypes;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import jclient.action.BaseAction;
import jclient.ClientContext2;
import jclient.page.PageCommand;
import jclient.popup.MenuItemDecorator;

import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

public class SnapshotMenu extends BaseAction
{
	/**
	 * Field initializers run before the constructor body, so both items exist from construction
	 * and their getters never return null.
	 */
	private final JMenuItem firstItem = createFirstItem();
	private final JMenuItem secondItem = createSecondItem();
	
	private OptionChain refresher;

	public JMenuItem getFirstItem() {
		return firstItem;
	}
	
	public JMenuItem getSecondItem() {
		return secondItem;
	}
	
	public SnapshotMenu(ClientContext2 clientContext2) {
		super(clientContext2, DefaultLocationTag.SNAPSHOT_MENU);

		// Updated on every refreshState call, before the base class refresh runs.
		refresher = new ExpiryGroup(this);
	}

	@Override
	public void buildMenu() {
		super.buildMenu();
		// Both items are decorated with the SNAPSHOT selector type before they are added.
		add(MenuItemDecorator.decorate(firstItem, SelectorTypes.SNAPSHOT));
		add(MenuItemDecorator.decorate(secondItem, SelectorTypes.SNAPSHOT));
	}

	@Override
	public Icon getIcon() {
		return Resources.SNAPSHOT.getIcon();
	}

	@Override
	public void refreshState() {
	    refresher.update(getClientContext());
		super.refreshState();
	}

	@Override
	public void accept(SelectionHolder holder) {
		// Only the menu is reported. The holder is not passed on.
		getSelectionHandler().onSelection(this);
	}

	public static JMenuItem createFirstItem() {
		return ClientContext2.createMenuItem(DefaultLocationTag.SNAPSHOT_FIRST, PageCommand.SNAPSHOT_FIRST);
	}
	
	public static JMenuItem createSecondItem() {
		return ClientContext2.createMenuItem(DefaultLocationTag.SNAPSHOT_SECOND, PageCommand.SNAPSHOT_SECOND);
	}
	
	static JMenuItem getFirstItemOf(SnapshotMenu menu) {
		return menu.firstItem;
	}

	static JMenuItem getSecondItemOf(SnapshotMenu menu) {
		return menu.secondItem;
	}
	
}
