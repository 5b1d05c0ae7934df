/*
 * Builds the import/export submenu of three items, whose enabled state follows the current row
 * filter page, and holds the ticker export flow, which prompts for a file and writes the page's
 * rows. buildMenu must run before refreshState, because refreshState sets the enabled state on the
 * items that buildMenu stores. The export path is static, so every instance shares the last file
 * chosen.
 */
package jclient.action.ui2menu;

import feature.blotter.BlotterPage;
import feature.selector.SelectionHolder;
import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import javax.swing.JMenuItem;

import jclient.action.BaseAction;
import jclient.action.SelectorActionListener;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.TablePage;

import jhelp.HelpCategory;

import pelbetec.ExportFileHotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.ImportFileHotkeyAction;
import pelbetec.MainWinHotkeyMgr;

import ji18n.Language;

import belvalio.Settings;

import veldaren.DialogUtils;

import trader.action.HotkeyBinding;
import trader.action.WindowAction;
import trader.common.tag.DefaultLocationTag;
import trader.tab.DetachedPage;

public class ImportExportMenu extends BaseAction
{
	private JMenuItem exportItem;
	private JMenuItem importItem;
	private JMenuItem hotkeyItem;

	public JMenuItem getHotkeyItem() {
		return hotkeyItem;
	}
	
	public ImportExportMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, DefaultLocationTag.IMPORT_EXPORT_MENU);
	}

	/**
	 * If no path has been chosen yet, the prompt starts from the settings file path for
	 * tickers.csv.
	 */
	private static void exportTickers(ClientContext clientContext, DetachedPage parent) 
	{
		if (lastExportPath == null)
		{
			lastExportPath = Settings.getFilePath("tickers.csv"); //$NON-NLS-1$
		}
		String fileName = DialogUtils.promptForFile(parent, 
				Language.getString("Enter_export_filename"), lastExportPath); //$NON-NLS-1$
		// A cancelled prompt returns null and leaves the remembered path unchanged. Any chosen
		// name is remembered, even if the export then fails.
		if (fileName == null) return;
		lastExportPath = fileName;
		// The success message is shown only when exportTo returns true.
		if (clientContext.getRowFilter().exportTo(fileName) == false) return;
		parent.showMessage("MainWin_Inf_48"); //$NON-NLS-1$
	}

    private static String lastExportPath = null;

	@Override
	public void refreshState() 
	{
		TablePage posStore = getClientContext().getRowFilter();
		// posStore is checked for null first, so the other tests never run on a missing page. A
		// busy, read-only or blotter page disables all three items together.
		if (posStore == null || posStore.isBusy() || posStore.isReadOnly() 
				|| posStore instanceof BlotterPage)
		{
			exportItem.setEnabled(false);
			importItem.setEnabled(false);
			hotkeyItem.setEnabled(false);
		}
		else
		{
			exportItem.setEnabled(true);
			importItem.setEnabled(true);
			hotkeyItem.setEnabled(true);
		}
		super.refreshState();
	}

	@Override
	public void buildMenu() 
	{
		super.buildMenu();
		MainWinHotkeyMgr hotkeyMgr = getClientContext2().getHotkeyManager();
		ClientContext clientContext = getClientContext();
		exportItem = createImportItem(clientContext, hotkeyMgr);
		add(exportItem);
		importItem = createExportItem(clientContext, hotkeyMgr);
		add(importItem);
		// The ClientContext2 is passed where createTickerAction takes a DetachedPage.
		hotkeyItem = createTickerAction(clientContext, getClientContext2()).createMenuItem();
		add(hotkeyItem);
		finishMenu();
	}
	
	public static WindowAction createTickerAction(ClientContext clientContext, DetachedPage detachedPage)
	{
		return new ExportTickersCommand(DefaultLocationTag.TICKER_EXPORT, HelpCategory.GENERAL, clientContext, detachedPage);
	}

	public static JMenuItem createExportItem(ClientContext clientContext, HotkeyMgr hotkeyMgr) {
		JMenuItem exportItem = new HotkeyBinding(hotkeyMgr, 
				new ExportFileHotkeyAction(), DefaultLocationTag.EXPORT_FILE, true).createMenuItem();
		// Both file items report under the same IMPORT_EXPORT selector type.
		exportItem.addActionListener(new SelectorActionListener(
				clientContext, SelectorTypes.IMPORT_EXPORT));
		return exportItem;
	}

	public static JMenuItem createImportItem(ClientContext clientContext, HotkeyMgr hotkeyMgr) {
		JMenuItem importItem = new HotkeyBinding(hotkeyMgr, 
				new ImportFileHotkeyAction(), DefaultLocationTag.IMPORT_FILE, true).createMenuItem();
		importItem.addActionListener(new SelectorActionListener(
				clientContext, SelectorTypes.IMPORT_EXPORT));
		return importItem;
	}

	@Override
	public void accept(SelectionHolder holder) {
		// The holder is not forwarded; only this menu reaches the selection handler.
		getSelectionHandler().onSelection(this);
	}
	
	static void exportTickersAction(ClientContext clientContext, DetachedPage parent) {
		exportTickers(clientContext, parent);
	}

	static void dispatchSelector(ClientContext clientContext, SelectionItem item) {
		dispatch(clientContext, item);
	}
	
}
