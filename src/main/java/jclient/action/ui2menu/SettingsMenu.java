/*
 * Builds the Settings top-level menu in a full or a compact layout, chosen by the client's compact
 * mode, and holds the save-as and open flows for settings XML files. Opening checks the chosen
 * file, copies it onto the fixed root settings file and reads it. It then disconnects under the
 * log lock and queues a SettingsApplier on the Swing event thread, which applies the settings and
 * reconnects. Most entries are WindowAction commands built by static factories, and package-level
 * wrappers at the end expose the two file flows.
 */
package jclient.action.ui2menu;

import feature.selector.SelectionHolder;
import feature.selector.SelectorTypes;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jclient.XmlFileFilter;
import jclient.action.BaseAction;
import jclient.action.SelectorActionListener;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.PageCommand;

import jhelp.HelpCategory;

import pelbetec.HotkeyMgr;
import pelbetec.OpenChart;

import ji18n.Language;

import belvalio.Settings;
import belvalio.SettingsParseException;

import jutils.ActionMenuItem;
import jutils.Log;

import trader.action.WindowAction;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

import obtator.veldaren.FileChooser;

public class SettingsMenu extends BaseAction
{
	public SettingsMenu(ClientContext2 clientContext2) {
		super(clientContext2, DefaultLocationTag.SETTINGS_MENU);
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}
	
	
	private static void saveSettingsAs(ClientContext clientContext, DetachedPage parent) {
		// Concatenating with an empty string turns whatever getSettingsDir returns into the
		// chooser's start path.
		FileChooser fc = new FileChooser(""+clientContext.getSettingsDir()); //$NON-NLS-1$
		fc.setFileFilter(new XmlFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setMultiSelectionEnabled(false);
		fc.setDialogTitle(Language.getString("Save_Settings_As")); //$NON-NLS-1$
		// The approve button is labelled with the SAVE_BUTTON tag text. Any result other than
		// approve, including cancel, saves nothing.
		int choice = fc.showDialog(parent, DefaultLocationTag.SAVE_BUTTON.getText());
		if (choice != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		String path = fc.getSelectedFile().getAbsolutePath();
		// Only the name after the last separator is checked for a dot, so a dot in a directory
		// does not count. For example, settings/mysettings becomes settings/mysettings.xml, while
		// mysettings.bak is kept as is.
		String s = path.substring(path.lastIndexOf(File.separator)+1);
		boolean wantExtension = false;
		if (s.indexOf('.') == -1) wantExtension = true;
		if (wantExtension) path += ".xml"; //$NON-NLS-1$
		clientContext.saveSettingsAs(path);
	}
	
	private static void openSettings(ClientContext clientContext, DetachedPage parent)
	{
		FileChooser fc = new FileChooser(clientContext.getSettingsDir());
		fc.setFileFilter(new XmlFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setMultiSelectionEnabled(false);
		fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setDialogTitle(Language.getString("Enter_settings_filename")); //$NON-NLS-1$
		if (fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return;
		String path = fc.getSelectedFile().getAbsolutePath();
		// The extension test ignores case, so SETTINGS.XML is accepted.
		if (!path.toLowerCase().endsWith(".xml"))
		{
            parent.showMessage("select_valid_settings_file"); //$NON-NLS-1$
			return;
		}
		if (!clientContext.getSettingsChecker().accepts(path))
        {
            // The rejection message is formatted with the build's product name and shown with no
            // parent component.
            Log.showMessage((Component) null, DefaultLocationTag.INVALID_SETTINGS_FILE.format(
                new String[]{clientContext.getAppInfo().getBuild().product()}));
			return;
        }
		// The chosen file is copied onto the root settings file unless it already is that file,
		// and the copy is made before the settings are read.
		String newName = clientContext.getSettingsDir() + Settings.ROOT + ".xml"; //$NON-NLS-1$
		boolean fileChange = path.equals(newName) == false;
		if (fileChange)
        {
            Log.copyFile(path,
                newName);
        }
		Settings settings = new Settings();
		try
		{
			// A false result shows a message and returns before anything is disconnected. A parse
			// exception shows its message and returns the same way.
			if (!settings.read(clientContext))
			{
				parent.showMessage("read_settings_failed"); //$NON-NLS-1$ 
				return;
			}
            settings.getContent().cleanUp();
        }
		catch (SettingsParseException e)
		{
		   clientContext.showError(e.getMessage());
		   return;
		}
		// The disconnect, the listener notice and setting connection state 0 all happen under the
		// log lock. SettingsApplier takes the same lock later, on the event thread, to apply the
		// settings and reconnect.
		synchronized (Log.getLock()) 
		{
			clientContext.getConnection().disconnect();
			clientContext.getListenerRegistry().getConnectionListener().onDisconnected();
			clientContext.setConnectionState(0);
			SwingUtilities.invokeLater(new SettingsApplier(clientContext, settings));
		}
	}

	@Override
	public void buildMenu() {

		super.buildMenu();
		ClientContext clientContext = getClientContext();
		ClientContext2 clientContext2 = getClientContext2();
		
		// Each branch calls finishMenu exactly once, after its items are added.
		if (clientContext.isCompactMode() == false)
		{
			buildFullMenu(clientContext, clientContext2);
			finishMenu();
			return;
		}
		
		buildCompactMenu(clientContext, clientContext2);
		
		finishMenu();
	}

	private void buildFullMenu(ClientContext clientContext,
			ClientContext2 clientContext2) {
		
		// The import/export menu is taken from the action manager and added as a nested submenu at
		// the top of the full layout.
		ImportExportMenu importExportMenu = (ImportExportMenu) clientContext2.getActionManager().getMenu(ImportExportMenu.class);
		WindowAction newAction = createNewAction(clientContext);
		WindowAction saveAsAction = createHistoryAction(clientContext, clientContext2);
		WindowAction saveAction = createSaveSettingsAction(clientContext, clientContext2);
		WindowAction printAction = createPrintTxtAction(clientContext2);
		WindowAction exitAction = createSaveAction(clientContext2);
		WindowAction historyAction = createExitAction(clientContext2);
		JMenuItem openChartItem = createOpenChartItem(clientContext, getHotkeyMgr());
		// Full layout order: the import/export submenu; the save-settings item; open chart; the
		// new and history commands; print text; then the SaveCommand and ExitCommand entries.
		// Separators divide the groups.
		add(importExportMenu);
		addSeparator();
		add(new ActionMenuItem(saveAction, true));
		add(openChartItem);
		addAction(newAction);
		addAction(saveAsAction);
		addSeparator();
		addAction(printAction);
		addSeparator();
		addAction(exitAction);
		addAction(historyAction);
	}
	
	private void buildCompactMenu(ClientContext clientContext,
			ClientContext2 clientContext2) {

		WindowAction newAction = createNewAction(clientContext);
		WindowAction saveAction = createHistoryAction(getClientContext(), clientContext2);
		WindowAction saveSettingsAction = createSaveSettingsAction(getClientContext(), clientContext2);
		WindowAction printAction = createPrintItem(getClientContext(), clientContext2);
		WindowAction exitAction = createExitAction(clientContext2);
		JMenuItem openChartItem = createOpenChartItem(clientContext, getHotkeyMgr());
		JMenuItem quoteSettingsItem = ClientContext2.createPageItem(DefaultLocationTag.QUOTE_SETTINGS, PageCommand.QUOTE_SETTINGS);
		
		// The compact layout drops the import/export submenu, print text and SaveCommand, and adds
		// the PrintCommand entry and quote settings instead.
		add(new ActionMenuItem(saveSettingsAction, true));
		addAction(newAction);
		addAction(saveAction);
		add(openChartItem);
		addSeparator();
		addAction(printAction);
		add(quoteSettingsItem);
		addSeparator();
		addAction(exitAction);
	}

	public static WindowAction createPrintItem(ClientContext clientContext, DetachedPage detachedPage)
	{
		return new PrintCommand(DefaultLocationTag.PRINT, HelpCategory.GENERAL, detachedPage);
	}

	public static WindowAction createExitAction(ClientContext2 clientContext2)
	{
		return new ExitCommand(new Tag("Exit"), HelpCategory.GENERAL, clientContext2); //$NON-NLS-1$
	}

	public static WindowAction createSaveAction(DetachedPage detachedPage)
	{
		return new SaveCommand(DefaultLocationTag.SAVE, HelpCategory.GENERAL, detachedPage);
	}

	public static WindowAction createPrintTxtAction(DetachedPage detachedPage)
	{
		return new PrintTextCommand(new Tag("Print_Txt"), detachedPage); //$NON-NLS-1$
	}

	public static WindowAction createHistoryAction(ClientContext clientContext, DetachedPage detachedPage)
	{
		return new HistoryCommand(DefaultLocationTag.HISTORY, HelpCategory.GENERAL, clientContext, detachedPage);
	}

	public static WindowAction createNewAction(ClientContext clientContext)
	{
		return new NewChartCommand(DefaultLocationTag.NEW, HelpCategory.GENERAL, clientContext);
	}

	public static JMenuItem createOpenChartItem(ClientContext clientContext, HotkeyMgr hotkeyMgr) 
	{
		// The open chart item also reports under the OPEN_CHART selector type through the added
		// listener.
		JMenuItem openChartItem = OpenChart.INSTANCE.createMenuItem(hotkeyMgr, true);
		openChartItem.addActionListener(new SelectorActionListener(
				clientContext, SelectorTypes.OPEN_CHART));
		return openChartItem;
	}

	public static WindowAction createSaveSettingsAction(ClientContext clientContext, DetachedPage detachedPage)
	{
		return new SaveSettingsCommand(DefaultLocationTag.SAVE_SETTINGS, HelpCategory.SAVE_SETTINGS, clientContext, detachedPage);
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}

	/**
	 * Package-level wrappers so other classes in this package can start the private save-as and
	 * open flows.
	 */
	static void saveSettingsAsAction(ClientContext clientContext, DetachedPage detachedPage) {
		saveSettingsAs(clientContext, detachedPage);
	}

	static void openSettingsAction(ClientContext clientContext, DetachedPage detachedPage) {
		openSettings(clientContext, detachedPage);
	}
}
