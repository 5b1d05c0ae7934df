/*
 * Builds the Edit top-level menu. buildMenu creates each item through static factories that pair a
 * command model with either a hotkey manager or a selector listener, keeps most of them in fields,
 * and adds them in groups split by separators. Two of those adds happen only when a permission or
 * feature check passes. refreshState hands the menu's context to an EditMenuRefresher before the
 * base refresh runs. Package-level static accessors and wrappers expose the stored items and the
 * ClientContext and ClientContext2 operations to other classes in this package.
 */
package jclient.action.ui2menu;

import feature.selector.SelectionHolder;
import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import javax.swing.JMenuItem;

import jclient.action.BaseAction;
import jclient.action.SelectorActionListener;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.PageCommand;

import pelbetec.CancelAction;
import pelbetec.EditDividendsAction;
import pelbetec.EnterCusipAction;
import pelbetec.HotkeyMgr;
import pelbetec.InsertBlankRowAction;
import pelbetec.PageEditCopy;
import pelbetec.PageEditCut;
import pelbetec.PageEditPaste;
import pelbetec.ShowDescriptionAction;

import veldaren.HotkeyMenuItem;

import jutils.ActionMenuItem;

import trader.common.tag.DefaultLocationTag;
import trader.tab.DetachedPage;

public class EditMenu extends BaseAction
{
	/**
	 * Most items are kept in fields so the package-level accessors below can return them; the
	 * quote-settings item is only a local in buildMenu and is not kept.
	 */
	private ActionMenuItem cutItem;
	private ActionMenuItem copyItem;
	private ActionMenuItem pasteItem;
	private ActionMenuItem insertRowItem;
	private ActionMenuItem cancelItem;
	private JMenuItem tickerItem;
	private ActionMenuItem showDescriptionItem;
	private JMenuItem enterCusipItem;
	private JMenuItem editDividendsItem; 
	private JMenuItem firstTickerItem;
	private JMenuItem disconnectItem;
	private JMenuItem secondTickerItem;
	private JMenuItem thirdTickerItem;
	
	/**
	 * Created once in the constructor with this menu, so every refreshState call reuses the same
	 * refresher.
	 */
	private MenuStateRefresher handler;


	public EditMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, DefaultLocationTag.EDIT_MENU);
		
		handler = new EditMenuRefresher(this);
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}
	
	@Override
	public void buildMenu() 
	{
		// super.buildMenu() runs before any item is added and finishMenu() runs after the last
		// one, so all additions fall between the two.
		super.buildMenu();
		ClientContext clientContext = getClientContext();
		ClientContext2 clientContext2 = getClientContext2();
		
		HotkeyMgr hotkeyMgr = getHotkeyMgr();
		// All items are created before any is added, so fields such as secondTickerItem and
		// thirdTickerItem are set even when the checks below leave them out of the menu.
		cutItem = createCutItem(clientContext2, hotkeyMgr);
		copyItem = createCopyItem(clientContext2, hotkeyMgr);
		pasteItem = createPasteItem(clientContext2, hotkeyMgr);
		insertRowItem = createInsertRowItem(clientContext2, hotkeyMgr);
		cancelItem = createCancelItem(clientContext2, hotkeyMgr);
		tickerItem = ClientContext2.createPageItem(DefaultLocationTag.TICKER, PageCommand.TICKER, false);
		firstTickerItem = ClientContext2.createPageItem(DefaultLocationTag.FIRST_TICKER, PageCommand.FIRST_TICKER);
		secondTickerItem = ClientContext2.createPageItem(DefaultLocationTag.SECOND_TICKER, PageCommand.SECOND_TICKER);
		showDescriptionItem = createShowDescriptionItem(clientContext, clientContext2, hotkeyMgr);
		enterCusipItem = createEnterCusipItem(clientContext, hotkeyMgr);
		editDividendsItem = createEditDividendsItem(clientContext, hotkeyMgr);
		disconnectItem = createDisconnectItem(clientContext);
		thirdTickerItem = ClientContext2.createPageItem(DefaultLocationTag.THIRD_TICKER, PageCommand.THIRD_TICKER);
		
		// Because this item is only held locally, none of the accessors below can return it.
		JMenuItem quoteSettingsItem = ClientContext2.createPageItem(DefaultLocationTag.QUOTE_SETTINGS, PageCommand.QUOTE_SETTINGS);
		
		add(cutItem);
		add(copyItem);
		add(pasteItem);
		addSeparator();
		add(insertRowItem);
		add(cancelItem);
		addSeparator();
		add(tickerItem);
		addSeparator();
		add(firstTickerItem);
		// The second ticker entry is added only when the trading permissions allow a trading
		// action; otherwise it is built but never attached.
		if (clientContext.getTradingPermissions().allowsTradingAction()) 
			add(secondTickerItem);
		addSeparator();
		add(showDescriptionItem);
		add(enterCusipItem);
		add(editDividendsItem);
		add(disconnectItem);
		addSeparator();
		add(quoteSettingsItem);
		
		// The separator is added inside the check, so no trailing separator appears after quote
		// settings when the ticker menu feature is off.
		if (getClientContext().getFeatures().isTickerMenuEnabled()) {
			addSeparator();
			add(thirdTickerItem);
		}
		finishMenu();
	}

	/**
	 * Wraps a DisconnectCommand in an ActionMenuItem and adds a SelectorActionListener for
	 * SelectorTypes.DISCONNECT, so a click reaches both the command and that listener.
	 */
	public static ActionMenuItem createDisconnectItem(ClientContext clientContext) {
		DisconnectCommand model = new DisconnectCommand(DefaultLocationTag.DISCONNECT, clientContext);
		ActionMenuItem menuItem = new ActionMenuItem(model);
		menuItem.addActionListener(new SelectorActionListener(clientContext, SelectorTypes.DISCONNECT));
		return menuItem;
	}

	/**
	 * Builds the item from the shared EnterCusipAction instance; unlike the dividends item below,
	 * no selector listener is added.
	 */
	public static JMenuItem createEnterCusipItem(ClientContext clientContext,
			HotkeyMgr hotkeyMgr) {
		return EnterCusipAction.INSTANCE.createMenuItem(hotkeyMgr, DefaultLocationTag.ENTER_CUSIP, true);
	}

	public static JMenuItem createEditDividendsItem(ClientContext clientContext,
			HotkeyMgr hotkeyMgr) {
	    // The item comes from the shared EditDividendsAction instance and then gets a
	    // SelectorActionListener for EDIT_DIVIDENDS.
	    JMenuItem item = EditDividendsAction.INSTANCE.createMenuItem(hotkeyMgr, DefaultLocationTag.EDIT_DIVIDENDS, true);
	    item.addActionListener(new SelectorActionListener(clientContext, SelectorTypes.EDIT_DIVIDENDS));
	    return item;
	}

	/**
	 * The detachedPage argument is passed to the ShowDescriptionCommand model. buildMenu supplies its
	 * ClientContext2 here.
	 */
	public static HotkeyMenuItem createShowDescriptionItem(ClientContext clientContext, DetachedPage detachedPage,
			HotkeyMgr hotkeyMgr) {
		// HotkeyMenuItem binds the model to hotkeyMgr with ShowDescriptionAction as the hotkey
		// class. The cut, copy, paste, insert-row and cancel factories below follow the same
		// pattern.
		ShowDescriptionCommand model = new ShowDescriptionCommand(DefaultLocationTag.SHOW_DESCRIPTION, clientContext, detachedPage);
		return new HotkeyMenuItem(model, hotkeyMgr, ShowDescriptionAction.class);
	}

	public static HotkeyMenuItem createCancelItem(ClientContext2 clientContext2,
			HotkeyMgr hotkeyMgr) {
		// The Cancel entry is backed by a DeleteRowsCommand, and its hotkey class is CancelAction.
		DeleteRowsCommand model = new DeleteRowsCommand(DefaultLocationTag.CANCEL, clientContext2);
		return new HotkeyMenuItem(model, hotkeyMgr, CancelAction.class);
	}

	public static HotkeyMenuItem createInsertRowItem(ClientContext2 clientContext2, HotkeyMgr hotkeyMgr) {
		InsertRowCommand model = new InsertRowCommand(DefaultLocationTag.INSERT_ROW, clientContext2);
		return new HotkeyMenuItem(model, hotkeyMgr, InsertBlankRowAction.class);
	}

	public static HotkeyMenuItem createPasteItem(ClientContext2 clientContext2, HotkeyMgr hotkeyMgr) {
		PasteCommand model = new PasteCommand(DefaultLocationTag.PASTE, clientContext2);
		return new HotkeyMenuItem(model, hotkeyMgr, PageEditPaste.class);
	}

	public static HotkeyMenuItem createCopyItem(ClientContext2 clientContext2, HotkeyMgr hotkeyMgr) {
		CopyCommand model = new CopyCommand(DefaultLocationTag.COPY, clientContext2);
		return new HotkeyMenuItem(model, hotkeyMgr, PageEditCopy.class);
	}

	public static HotkeyMenuItem createCutItem(ClientContext2 clientContext2, HotkeyMgr hotkeyMgr) {
		CutCommand model = new CutCommand(DefaultLocationTag.CUT, clientContext2);
		return new HotkeyMenuItem(model, hotkeyMgr, PageEditCut.class);
	}

	@Override
	public void refreshState() {

	    // The refresher updates from the current ClientContext before the base class refresh runs.
	    handler.update(getClientContext());
		super.refreshState();
	}

	public static void cutPageTicker(ClientContext2 clientContext2) {
		// Unlike the copy and paste helpers, this one is public, so code outside the package can
		// call it without a wrapper.
		clientContext2.onPageTickerEditCut();
	}

	private static void copyPageTicker(ClientContext2 clientContext2) {
		clientContext2.onPageTickerEditCopy();
	}

	private static void pastePageTicker(ClientContext2 clientContext2) {
		clientContext2.onPageTickerEditPaste();
	}

	private static void insertRow(ClientContext2 clientContext2) {
		clientContext2.onInsertRow();
	}

	private static void deleteRows(ClientContext2 clientContext2) {
		clientContext2.onDeleteRows();
	}

	private static void notifyTicker(ClientContext clientContext, DetachedPage parent) {
		// Sends the page's current ticker, under the session's account id, through the
		// connection's ticker service. parent must be non-null because its ticker is read here.
		clientContext.getConnection().getTickerService().sendTicker(clientContext.getSession().getAccountId(), parent.getTicker());
	}

	private static void refreshView(ClientContext clientContext) {
		clientContext.getViewManager().refresh();
	}

	@Override
	public void accept(SelectionHolder holder) {
		// Forwards both this menu and the holder. The import/export and snapshot menus pass only
		// themselves.
		getSelectionHandler().onSelection(this, holder);
	}

	/**
	 * Each accessor returns the field as stored, which is null until buildMenu has run on that
	 * menu.
	 */
	static ActionMenuItem getCutItem(EditMenu menu) {
		return menu.cutItem;
	}

	static ActionMenuItem getCopyItem(EditMenu menu) {
		return menu.copyItem;
	}

	static ActionMenuItem getPasteItem(EditMenu menu) {
		return menu.pasteItem;
	}

	static ActionMenuItem getInsertRowItem(EditMenu menu) {
		return menu.insertRowItem;
	}

	static ActionMenuItem getCancelItem(EditMenu menu) {
		return menu.cancelItem;
	}

	static JMenuItem getTickerItem(EditMenu menu) {
		return menu.tickerItem;
	}

	static JMenuItem getFirstTickerItem(EditMenu menu) {
		return menu.firstTickerItem;
	}

	static JMenuItem getSecondTickerItem(EditMenu menu) {
		return menu.secondTickerItem;
	}

	static ActionMenuItem getShowDescriptionItem(EditMenu menu) {
		return menu.showDescriptionItem;
	}

	static JMenuItem getEnterCusipItem(EditMenu menu) {
		return menu.enterCusipItem;
	}

	static JMenuItem getEditDividendsItem(EditMenu menu) {
		return menu.editDividendsItem;
	}

	static JMenuItem getThirdTickerItem(EditMenu menu) {
		return menu.thirdTickerItem;
	}
	
	/**
	 * These package-level wrappers route to the private helpers, so classes in this package can
	 * reach the view refresh, ticker send and row and clipboard operations.
	 */
	static void refreshViews(ClientContext clientContext) {
		refreshView(clientContext);
	}

	static void notifyTickerDialog(ClientContext clientContext, DetachedPage parent) {
		notifyTicker(clientContext, parent);
	}

	/**
	 * Exposes the static dispatch to the package and passes the item through unchanged.
	 */
	static void dispatchSelector(ClientContext clientContext, SelectionItem item) {
		dispatch(clientContext, item);
	}

	static void deleteRowsAction(ClientContext2 clientContext2) {
		deleteRows(clientContext2);
	}

	static void insertRowAction(ClientContext2 clientContext2) {
		insertRow(clientContext2);
	}

	static void pasteAction(ClientContext2 clientContext2) {
		pastePageTicker(clientContext2);
	}

	static void copyAction(ClientContext2 clientContext2) {
		copyPageTicker(clientContext2);
	}
}
