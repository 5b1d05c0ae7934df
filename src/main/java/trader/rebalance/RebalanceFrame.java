/*
 * Builds and runs the rebalance window: a toolbar and menus over a split pane that holds the
 * portfolio panel with its button bar and the activity view. The frame and its controller are made
 * together; the constructor registers with the controller, wires hotkeys, selection and actions,
 * then lays out the window and restores saved settings. Hiding is refused until the frame is
 * released, so closing goes through the close listener, which asks the controller to close once
 * the session is ready. That path saves content, disposes, frees listeners and subscriptions and
 * tells the window manager to drop the controller.
 */
package trader.rebalance;

import feature.group.GroupFrame;
import feature.group.GroupLinks;
import feature.messages.Messages;

import jfix.AccountSubscription;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import jclient.ClientContext;
import jclient.CsvExporter;
import jclient.CsvImporter;

import pelbetec.HotkeyAware;
import pelbetec.HotkeyMgr;
import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.RebalanceContent;
import belvalio.Settings;

import veldaren.BaseMenu;
import veldaren.BaseMenuBar;
import veldaren.DialogUtils;
import veldaren.FrameStateSaver;
import veldaren.SettingsSplitPane;
import veldaren.TagMenu;

import jutils.Log;

import trader.action.ActionHandler;
import trader.action.ActionHandlerOwner;
import trader.action.ActionHost;
import trader.action.ActivityModel;
import trader.action.HotkeysAction;
import trader.common.Features;
import trader.common.WindowTypes;
import trader.common.activity.Activities;
import trader.common.activity.ActivityPanel;
import trader.common.activity.ActivityPanelOwner;
import trader.common.activity.ActivitySource;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonPanel;
import trader.common.data.table.DataTable;
import trader.common.data.table.TableOwner;
import veldaren.ManagedWindow;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.TableHotkeys;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.rebalance.data.RebalanceActions;
import trader.rebalance.data.RebalanceConfig;
import trader.rebalance.portfolio.PortfolioPanel;

import obtator.veldaren.FileChooser;
import jutils.Destroyable;

public class RebalanceFrame extends GroupFrame implements 
		ActionHandlerOwner, IContentProvider,
		SelectionSource, 
		HotkeyAware, 
		ActivityPanelOwner, 
		TableOwner,
		ActionHost,
		ManagedWindow {
	/**
	 * Also passed by the window manager as its own title.
	 */
	public static final String TITLE = "Rebalance Window";
	private static final Dimension PREFERRED_SIZE = new Dimension(860, 455);
	private static final int SPLIT_HEIGHT = 200;
	/**
	 * File name under the settings path that is proposed first for both import and export.
	 */
	private static final String EXPORT_FILE = "rebalance.csv";

	private final RebalanceController controller;
	private final RebalanceActions dataModel;
	private final JToolBar toolBar;
	private final BaseMenuBar menuBar = new BaseMenuBar();
	private final Activities activities;
	private final ActivityView activityView;
	private final PortfolioPanel portfolioPanel;
	private final ButtonPanel buttons;
	private final SettingsSplitPane splitPane;
	private final HotkeyHandler hotkeys;
	private final SelectionContext selectionProvider;
	private final ActivityPanel activityPanel;
	private final Destroyable hotkeyHandler;
	private final Destroyable activityHandler;
	/**
	 * Last path used for export; filled lazily from EXPORT_FILE and shared as the proposed file
	 * for import, though import itself never changes it.
	 */
	private String exportPath;
	/**
	 * Set once releaseResources starts; until then setVisible(false) is ignored.
	 */
	private boolean released;

	public RebalanceController getController() {
		return controller;
	}

	public JToolBar getToolBar() {
		return toolBar;
	}

	public ButtonPanel getButtons() {
		return buttons;
	}

	public BaseMenuBar getBaseMenuBar() {
		return menuBar;
	}

	public Activities getActivitiesView() {
		return activities;
	}

	public SelectionProvider getSelectionContext() {
		return selectionProvider;
	}

	public PortfolioPanel getPortfolioPanel() {
		return portfolioPanel;
	}

	public HotkeyHandler getHotkeys() {
		return hotkeys;
	}

	// ///////////////////////////////
	private ClientContext getAccount() {
		return controller.getFacade();
	}

	private RebalanceConfig getConfig() {
		return controller.getConfig();
	}

	private HotkeyMgr getHotkeyMgrInstance() {
		return getConfig().getHotkeyMgr();
	}

	// ///////////////////////////////////////////////////////
	public RebalanceFrame(RebalanceController controller) {
		super(controller.getFacade(), TITLE, WindowTypes.REBALANCE, Features.REBALANCE);
		this.controller = controller;
		// Registering here means controller getters that go through the frame see this instance
		// while the parts below are built, before the controller's own assignment of the new frame
		// completes.
		this.controller.setFrame(this);

		// Order matters: hotkeys come before the selection context that takes them, activities
		// before their view, and dataModel before the toolbar and menus that read its actions.
		hotkeys = new RebalanceHotkeys(controller);
		activities = new Activities(ActivitySource.of(controller));
		dataModel = new RebalanceActions(controller);
		selectionProvider = new SelectionContext(hotkeys, Context.REBALANCE);
		activityView = activities.createView(this, getConfig().getActivityConfig());
		portfolioPanel = new PortfolioPanel(controller);
		buttons = new RebalanceButtonBar(this, getConfig(),
				getConfig().getButtonsMgr());

		// Pairs the portfolio table with the button bar beneath it; the panel and the activity
		// view go into the split pane as its two components.
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(portfolioPanel, BorderLayout.CENTER);
		bottom.add(buttons, BorderLayout.SOUTH);

		splitPane = new SettingsSplitPane(this, JSplitPane.VERTICAL_SPLIT,
				bottom, activityView, SPLIT_HEIGHT);
		activityPanel = activities.createPanel(splitPane);
		// RebalanceToolBar reads its actions through actionsOf on rebuild, which needs dataModel
		// already assigned above.
		toolBar = new RebalanceToolBar(this, DefaultLocationTag.REBALANCE_TOOLBAR);
		addStateSaver(new FrameStateSaver(this, DefaultLocationTag.REBALANCE_TOOLBAR
				.getName()));
		// layoutFrame needs toolBar, splitPane and dataModel in place; restoreSettings comes after
		// it so the split pane settings apply to the built pane.
		layoutFrame();
		restoreSettings();
		applyFont(getAccount().getDefaultFont());

		// Hotkey bindings for the portfolio table and for activities, kept as Destroyable so
		// releaseResources can undo them.
		hotkeyHandler = new TableHotkeys(getHotkeyMgrInstance(), portfolioPanel
				.getTable());
		activityHandler = activities.registerHotkeys(getHotkeyMgrInstance());
		setupListeners();
	}

	// ///////////////////////////////////////////////////////
	private void setupListeners() {
		// Activities follow this selection context, whose sources are the portfolio table, group
		// links and the buttons; the buttons then receive the current selection.
		activities.addSelectionProvider(selectionProvider);
		selectionProvider.addSource(portfolioPanel.getTable());
		selectionProvider.addSource(GroupLinks.getInstance());
		dataModel.install();
		selectionProvider.addSource(buttons);
		buttons.setSelection(selectionProvider.getSelection());
		
		// With HIDE_ON_CLOSE a close request only hides through setVisible(false), which is
		// ignored until release, so the window stays showing unless the close listener closes it.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		addWindowListener(new RebalanceCloseListener(this));
	}

	@Override
	public void setVisible(boolean aFlag) {
		// hiding is only honoured once the frame has been released
		if (!aFlag) {
			if (!released)
				return;
		}
		// Showing is always passed on; hiding reaches here only after release.
		super.setVisible(aFlag);
	}

	private boolean isSessionReady() {
		// Ready when there is no activity model, it has no rows, or the close warning is
		// suppressed; for example two activity rows with the warning not suppressed give false,
		// and the close listener then does nothing.
		if (getActivityModel() == null || getActivityModel().getRows().length == 0 || 
			Messages.CLOSE_WARNING.isSuppressed()) {
			return true;
		}
		
		return false;
	}

	// ///////////////////////////////////////////////////////

	private void releaseResources() {
		// Set first, so a hide requested after this point is honoured by setVisible.
		released = true;
		
		// Undoes the constructor and setupListeners: the action model is uninstalled and
		// activities stop following the selection, then panels, selection, buttons and both hotkey
		// handlers are destroyed.
		dataModel.uninstall();
		activities.removeSelectionProvider(selectionProvider);
		portfolioPanel.release();
		activities.destroy();
		selectionProvider.removeSource(buttons);
		selectionProvider.destroy();
		buttons.destroy();
		hotkeyHandler.destroy();
		activityHandler.destroy();
		// The portfolio subscription is cancelled only when one exists.
		if (portfolioPanel.getSubscription() != null)
			portfolioPanel.getSubscription().cancel();
	}

	// ///////////////////////////////////////////////////////
	private void layoutFrame() {
		addToolBarButtons();
		buildMenus();

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(splitPane, BorderLayout.CENTER);

		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		getRootPane().setJMenuBar(menuBar);
	}

	private void addToolBarButtons() {
		// Only transmit and cancel are added here; a toolbar rebuild replaces them with import,
		// export, transmit and cancel.
		toolBar.add(dataModel.getTransmitAction().createToolBarButton());
		toolBar.add(dataModel.getCancelAction().createToolBarButton());
	}

	private void buildMenus() {
		// File
		BaseMenu fileMenu = new TagMenu(DefaultLocationTag.FILE_MENU);
		fileMenu.add(dataModel.getImportAction().createMenuItem());
		fileMenu.add(dataModel.getExportAction().createMenuItem());
		fileMenu.add(dataModel.getTransmitAction().createMenuItem());
		fileMenu.add(dataModel.getCloseAction().createMenuItem());
		fileMenu.complete();

		// Configuration
		TagMenu configMenu = new TagMenu(DefaultLocationTag.CONFIGURE_MENU);
		// The configuration fills its own menu items.
		controller.getConfig().addMenuItems(configMenu);

		menuBar.add(fileMenu);
		menuBar.add(configMenu);

		// The hotkeys menu exists only when the client has hotkeys enabled.
		if (this.controller.getFacade().isHotkeysEnabled()) {
			// Hotkey
			BaseMenu hotkeyMenu = new TagMenu(DefaultLocationTag.HOTKEYS_MENU);
			hotkeyMenu.add(new HotkeysAction(Features.REBALANCE).createMenuItem());
			hotkeyMenu.add(ShowHotkeyPopup.ACTION.createItem(this.getController()
					.getHotkeyMgr()));
			hotkeyMenu.complete();
		
			menuBar.add(hotkeyMenu);
		}
		getRootPane().setJMenuBar(menuBar);
	}

	/**
	 * Proposes the last export path, or the default file under the settings path, in an open
	 * dialog and reads the chosen CSV into the portfolio model. A cancelled dialog or empty
	 * selection returns with nothing changed. A missing file shows the exception's message; other
	 * IO errors are logged and reported as an invalid format.
	 */
	public void importFile() {
		if (exportPath == null) {
			exportPath = Settings.getPath(EXPORT_FILE);
		}
		File file = new File(exportPath);
		FileChooser chooser = new FileChooser(Settings.getDirectory());

		chooser.setSelectedFile(file);
		int option = chooser.showOpenDialog(this);
		// No selected file maps to an empty name, which the next check treats like a cancel.
		String filename = chooser.getSelectedFile() == null ? ""
				: chooser.getSelectedFile().getAbsolutePath();
		if (option != JFileChooser.APPROVE_OPTION
				|| filename.length() == 0)
			return;

		try {
			new CsvImporter().importFile(filename, portfolioPanel.getModel());
		} catch (FileNotFoundException fnfe) {
			Log.showError(this, fnfe.getLocalizedMessage());
		} catch (IOException ioe) {
			Log.logException(ioe);
			Log.showError(this, Language.get("Invalid_Format"));
		}
	}

	/**
	 * Asks for a file name prefilled with the last export path; a cancelled dialog (null) or a
	 * name blank after trimming leaves exportPath unchanged. Otherwise the trimmed name, e.g. "
	 * out.csv " becoming "out.csv", becomes the new default for export and import, and the
	 * portfolio model is written to CSV; the text the exporter returns is shown to the user, and
	 * an IO error is logged and reported as a failed export.
	 */
	public void exportFile() {
		String filename;
		if (exportPath == null)
			this.exportPath = Settings.getPath(EXPORT_FILE);

		filename = DialogUtils
				.askText(
						this,
								Language.get("Enter_export_filename"),
						this.exportPath);
		if (filename == null)
			return;

		filename = filename.trim();
		if (filename.length() == 0)
			return;
		exportPath = filename;

		try {
			String summary = new CsvExporter(getAccount())
					.exportFile(exportPath, portfolioPanel
							.getModel());
			Log.showMessage(this, summary);
		} catch (IOException e1) {
			Log.logException(e1);
			Log.showError(this, Language.get("File_export_failed"));
		}
	}

	// ///////////////////////////////////////////////////////
	@Override
	public Dimension getDefaultSize() {
		return PREFERRED_SIZE;
	}

	@Override
	public void storeSettings() {
		// Split pane settings are scraped after the base settings here, and applied after them in
		// restoreSettings.
		super.storeSettings();
		splitPane.scrapeSettings();
	}

	@Override
	public void restoreSettings() {
		super.restoreSettings();
		splitPane.applySettings();
	}

	@Override
	public void dispose() {
		// Resources are released before the base dispose, so released is true by the time it runs.
		releaseResources();
		super.dispose();
	}

	@Override
	public Tag getTag() {
		return DefaultLocationTag.REBALANCE;
	}

	/**
	 * Stores frame settings first, then saves the flag in the content store.
	 */
	public void setCompact(boolean flag) {
		storeSettings();
		getContentStore().save(flag);
	}

	/**
	 * saveContent stays true only when requested and the frame is visible; hideAndRelease(true) on
	 * a hidden frame saves false. Disposing releases resources, and the window manager then drops
	 * its controller, so the next showWindow builds a new controller and frame.
	 */
	public void hideAndRelease(boolean saveContent) {
		if (saveContent)
			saveContent = isVisible();

		setCompact(saveContent);

		dispose();
		controller.getWindow().releaseWindow();
	}

	// ///////////////////////////////////////////////////////
	public void applyFont(Font font) {
		activities.setFont(font);
	}

	public void setPinkMode(boolean b) {
		portfolioPanel.getTable().goPink(b);
		portfolioPanel.getSummaryTable().goPink(b);
		activities.goPink(b);
	}

	// ///////////////////////////////////////////////////////
	public void reserved() {
	}

	public ActionHandler getActionHandler() {
		return dataModel;
	}

	/**
	 * The finally block refreshes the action states before the provider is returned; an Exception
	 * there is only logged as a warning and the provider is still returned.
	 */
	public SelectionProvider getSelectionProvider() {
		try {
			return selectionProvider;
		} finally {
			try {
				dataModel.refreshState();
			} catch (Exception e) {
				Log.warn(e);
			}
		}
	}

	public HotkeyHandler getHotkeyHandlerView() {
		return hotkeys;
	}

	public ActivityPanel getActivityPanel() {
		return activityPanel;
	}

	public DataTable getTable() {
		return portfolioPanel.getTable();
	}

	public ActivityModel getActivityModel() {
		return activities.getModel();
	}

	@Override
	public AbstractContent provideContent() {
		// The controller's getContent casts this result to RebalanceContent.
		return getContentStore().get(
				RebalanceContent.class);
	}

	/**
	 * Package access to the action model for RebalanceToolBar.
	 */
	static RebalanceActions actionsOf(RebalanceFrame frame) {
		return frame.dataModel;
	}

	/**
	 * Package access for RebalanceCloseListener's readiness check.
	 */
	static boolean sessionReady(RebalanceFrame frame) {
		return frame.isSessionReady();
	}

	static RebalanceController controllerOf(RebalanceFrame frame) {
		return frame.controller;
	}
}
