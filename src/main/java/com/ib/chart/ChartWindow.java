package com.ib.chart;

import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.gui.ChartInteractionPanel;
import com.ib.chart.charting.gui.ChartTradingPopupMenu;
import com.ib.chart.charting.gui.CursorController;
import com.ib.chart.charting.plot.PlotPanel;
import com.ib.chart.charting.tooltip.TooltipManager;
import com.ib.chart.gui.ChartFooter;
import com.ib.chart.gui.ChartHeader;
import com.ib.chart.gui.BaseChartPanel;
import com.ib.chart.gui.SubChartPanel;
import com.ib.chart.gui.ChartToolbar;
import com.ib.chart.gui.ChartWindowPanel;
import com.ib.chart.subchart.SubChartHost;
import com.ib.chart.subchart.TileChartsView;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import cybezo.hotkey.HotkeyHandler;
import cybezo.settings.ChartToolbarItem;
import cybezo.settings.ChartWindowConfig;

import jclient.ClientContext;
import jclient.Instrument2;

import ji18n.Language;

import trader.action.ActionFactory;

import belvalio.WindowGroup;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TileStyle;
import belvalio.chart.TwsChartSettings;

import pelbetec.selection.SelectionProvider;

import trader.common.DockSlot;

/**
 * The chart window of the desktop: sits in a dock slot, holds the settings of its charts and lays
 * out their panels.
 */
public class ChartWindow extends ChartWindowBase implements SubChartHost {
	private final ChartWindowSetting setup;
	private final DockSlot slot;
	private final SettingsManager settingsManager = new SettingsManager();
	private final ChartHeader chartHeader = new ChartHeader();
	private WindowGroup windowGroup = WindowGroup.GROUP_NONE;
	private Rectangle layoutState;
	/** the header over the charts and the window's status line, which follow the active chart */
	private final ChartWindowPanel windowPanel;
	private final ChartFooter footer = new ChartFooter();
	private final ActionProvider actionProvider = new ActionProvider();
	private final ChartActions actions = new ChartActions(this);
	private final Client client = new Client();
	/** the menu a right-click on one of the window's charts opens; made with the first chart */
	private ChartTradingPopupMenu popupMenu;

	protected ChartWindow(ChartWindowSetting setup, ClientContext client, DockSlot slot) {
		// The setup's own config wins; without one the window uses the chart window config of the
		// client's chart settings.
		super(Language.get("Chart"), setup.getConfig() != null ? setup.getConfig() : client.getSettings().getChartSettings().getChartWindowConfig(), false);
		this.setup = setup;
		this.slot = slot;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(800, 600);
		// Seeded after setSize, so getLayoutState has bounds before the window is ever shown.
		layoutState = getBounds();
		// Runs before any chart is added, so a tiled style starts with one column.
		setStyle(setup.getTileStyle());
		chartHeader.setTitle(getTitle());
		windowPanel = new ChartWindowPanel(this);
		// The chart area leaves the content pane's centre and is shown inside windowPanel instead.
		getContentPane().remove(getChartArea());
		getContentPane().add(windowPanel.getContent(), BorderLayout.CENTER);
		getContentPane().add(footer, BorderLayout.SOUTH);
		windowPanel.setView(getChartArea());
		windowPanel.refreshLayout();
		// The window's menu lays its charts out in a grid, side by side or one above the other.
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(new TileChartsView(this).getMenu());
		// The window's toolbar, beside its menu: the shown items of the chart toolbar the config holds.
		if (getToolbarSettings().isVisible()) {
			menuBar.add(createToolbar());
		}
		setJMenuBar(menuBar);
		// A minimized window pauses its selected chart; restoring it resumes the chart.
		addWindowStateListener(e -> {
			if (hasSelection()) {
				windowPanel.setActiveChart(getSelectedChart());
			}
		});
		// The window holds its slot; the charts of its setup open in it.
		slot.setWindow(this);
		// Loops over a copy, so changes to the setup's chart list while charts are added do not
		// disturb the loop.
		for (Object chart : new java.util.ArrayList(setup.getCharts())) {
			addChart((TwsChartSettings) chart);
		}
	}

	/** Makes the window for the setup in the given dock slot; it is shown by showFrame */
	public static ChartWindow create(ChartWindowSetting setup, ClientContext client, DockSlot slot) {
		return new ChartWindow(setup, client, slot);
	}

	public JFrame getFrame() {
		return this;
	}

	public DockSlot getSlot() {
		return slot;
	}

	public void showFrame() {
		setVisible(true);
		toFront();
	}

	/** The window's bounds as last laid out */
	public Rectangle getLayoutState() {
		// Bounds are read only while showing; a hidden window reports the bounds it last had.
		if (isShowing()) {
			layoutState = getBounds();
		}
		return layoutState;
	}

	/** Lays the window out as the state of a shown window says: its bounds, and shown */
	public void applyLayoutState(Rectangle state) {
		// A null state keeps the current bounds, but the window is still validated and shown.
		if (state != null) {
			layoutState = state;
			setBounds(state);
		}
		validate();
		setVisible(true);
	}

	/** Takes settings pushed to all chart windows and has its charts redraw with them */
	public void applySettings(TwsChartSettings settings) {
		setup.setChartSettings(settings);
		refreshCharts();
		windowPanel.refreshLayout();
	}

	public TileStyle getStyle() {
		return setup.getTileStyle();
	}

	/** Keeps the style in the window's settings and lays the charts out by it */
	public void setStyle(TileStyle style) {
		setup.setTileStyle(style);
		if (style == TileStyle.HORIZONTAL) {
			// GridLayout rows 1 with columns 0 is one row of any length: side by side. Rows 0 with
			// columns 1 stacks the charts.
			setChartGrid(1, 0);
		} else if (style == TileStyle.VERTICAL) {
			setChartGrid(0, 1);
		} else if (style == TileStyle.TILED) {
			// Columns are the ceiling of the square root of the chart count: 5 charts give sqrt
			// 2.24, so 3 columns and 2 rows. 0 or 1 charts give 1 column.
			int columns = (int) Math.ceil(Math.sqrt(Math.max(1, getPanels().size())));
			setChartGrid(0, columns);
		}
	}

	@Override
	public void addPanel(BaseChartPanel panel) {
		super.addPanel(panel);
		// The grid grows with the number of charts.
		if (getStyle() == TileStyle.TILED) {
			setStyle(TileStyle.TILED);
		}
		// A second chart tiles the window: the header moves to the active chart.
		if (windowPanel != null) {
			windowPanel.setView(getChartArea());
			windowPanel.refreshLayout();
		}
	}

	/** The window's layout: how its charts place their parts */
	public ChartWindowSetting getLayoutSettings() {
		return setup;
	}

	/** The window's charts */
	public List getSubCharts() {
		return getPanels();
	}

	public SettingsManager getSettingsManager() {
		return settingsManager;
	}

	public WindowGroup getWindowGroup() {
		return windowGroup;
	}

	/** Links the window in the group; GROUP_NONE unlinks it */
	public void setWindowGroup(WindowGroup group) {
		windowGroup = group;
	}

	/** The header line shows the window's title */
	public ChartHeader getChartHeader() {
		return chartHeader;
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// Field initializers run after the superclass constructor, so chartHeader is still null if
		// setTitle is called from there.
		if (chartHeader != null) {
			chartHeader.setTitle(title);
			// the status line shows the active chart's period, which the title follows
			footer.repaint();
		}
	}

	/** The header is hidden in thumbnail windows */
	public boolean isHeaderHidden() {
		return isThumbnail();
	}

	/** The footer is shown only when the window holds more than one chart */
	public boolean isFooterEnabled() {
		return getPanels().size() > 1;
	}

	/** The charts' settings of one window: each applied setting adds a chart to the window */
	public class SettingsManager {
		public int getSettingCount() {
			return setup.getCharts().size();
		}

		public void applySettings(TwsChartSettings settings) {
			setup.addChart(settings);
			addChart(settings);
		}
	}

	/** Whether the window shows one chart or several */
	public enum DisplayMode {
		SINGLE, MULTI;

		public boolean isMultiChart() {
			return this == MULTI;
		}
	}

	public DisplayMode getDisplayMode() {
		return getPanels().size() > 1 ? DisplayMode.MULTI : DisplayMode.SINGLE;
	}

	public java.awt.Window getWindow() {
		return this;
	}

	/** the settings the window shows its charts with */
	public ChartWindowConfig getSettings() {
		return getConfig();
	}

	/** The window's chart toolbar, shown as its config says */
	public ToolbarSettings getToolbarSettings() {
		return new ToolbarSettings();
	}

	private JToolBar createToolbar() {
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		for (Object item : getConfig().getToolbarConfig()) {
			if (((ChartToolbarItem) item).isActive()) {
				toolbar.add(ChartActions.toButton(actions.getAction(((ChartToolbarItem) item).getAction())));
			}
		}
		// Last, the button that opens the toolbar's configuration: the Charts page of the settings.
		toolbar.add(new ChartToolbar(new ActionFactory(Language.get("Configure_Toolbar")) {
			public void perform(ActionEvent event) {
				getSelectedChart().onConfigureToolBar();
			}
		}));
		return toolbar;
	}

	public class ToolbarSettings {
		public boolean isVisible() {
			return getConfig().isToolbarVisible();
		}
	}

	/**
	 * Shows a chart of the settings as the window's last chart; the selected chart's contract editor
	 * and period pickers head the window, the first chart's until another is selected.
	 */
	public SubChartPanel addChart(TwsChartSettings settings) {
		SubChartPanel chart = windowPanel.createChart(settings);
		// Checked before addPanel, since afterwards the list is never empty: only the first
		// chart's strip is put at the top.
		if (getPanels().isEmpty() && chart.getChartComponent2() != null) {
			getContentPane().add(chart.getChartComponent2(), BorderLayout.NORTH);
		}
		addPanel(chart);
		// The active chart is the selected one, which stays the first chart added, not the new
		// one.
		windowPanel.setActiveChart(getSelectedChart());
		// A right-click on the chart opens its menu; a press first selects the chart it acts on.
		final SubChartPanel pressed = chart;
		PlotPanel plotPanel = chart.getController().getPlotPanel();
		final ChartContext context = new ChartContext(this, chart);
		// The price axis marks the contract's prices; a chart of another contract gets its own.
		context.updatePriceAxis();
		// The time axis steps through the trading days of the chart's bars: its sessions follow them.
		final com.ib.chart.charting.axis.OptionLeaf timeline = new com.ib.chart.charting.axis.OptionLeaf(context.getTradingHours());
		plotPanel.getPlot().setDomainAxis(new com.ib.chart.charting.axis.TradingDayAxis(
				timeline, new java.text.SimpleDateFormat("HH:mm"), context,
				System.currentTimeMillis()));
		// Every change to the first dataset recomputes the price axis and the sessions of the time
		// axis.
		plotPanel.getPlot().getDataset(0).addChangeListener(new org.jfree.data.general.DatasetChangeListener() {
			public void datasetChanged(org.jfree.data.general.DatasetChangeEvent event) {
				context.updatePriceAxis();
				timeline.setSessions(context.getTradingHours());
			}
		});
		// One popup menu serves all charts of the window and is made with the first of them.
		if (popupMenu == null) {
			popupMenu = new ChartTradingPopupMenu(this);
			// the menu is built once; its quote line takes the selected chart's contract as it opens
			popupMenu.addPopupMenuListener(new veldaren.PopupListenerBase() {
				public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
					// The selected chart's instrument, or null when nothing is selected.
					popupMenu.applySettings(client.getInstrument());
				}
			});
		}
		ChartInteractionPanel plot = new ChartInteractionPanel(plotPanel.getChart(), new TooltipManager(plotPanel), popupMenu,
				chart.getWindowConfig(), new CursorController(context, plotPanel.getPlot()),
				new HotkeyHandler(client.getManager(), SelectionProvider.NONE), context);
		context.attach(plot);
		plotPanel.setChartPanel(plot);
		plot.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				// Selecting only on a change avoids swapping the top strip and relaying out on
				// every press.
				if (getSelectedChart() != pressed) {
					selectChart(pressed);
				}
			}
		});
		return chart;
	}

	/** Closing the window stops its charts: their data, quote tables and editors let go */
	@Override
	public void dispose() {
		// getPanels returns a copy; destroyed panels are skipped so none is disposed twice.
		for (Object panel : getPanels()) {
			if (panel instanceof SubChartPanel && !((SubChartPanel) panel).isDestroyed()) {
				((SubChartPanel) panel).dispose(false);
			}
		}
		if (popupMenu != null) {
			popupMenu.dispose();
		}
		// Another window may have taken the slot since; it is left in place.
		if (slot.getComponent() == this) {
			slot.setWindow(null);
		}
		super.dispose();
	}

	/** The chart the user picked: the window's selected panel */
	public SubChartPanel getSelectedChart() {
		return (SubChartPanel) getSelectedPanel();
	}

	/** Whether one of the window's charts shows the instrument */
	public boolean containsInstrument(Instrument2 instrument) {
		for (Object panel : getPanels()) {
			// instrument is the receiver of equals, so it must not be null.
			if (instrument.equals(((BaseChartPanel) panel).getPresenter().getInstrument())) {
				return true;
			}
		}
		return false;
	}

	/** A sub chart is created once it is among the window's charts and the window shows */
	public boolean canCreateSubChart(BaseChartPanel chart) {
		return getPanels().contains(chart) && isShowing();
	}

	public void refreshAll() {
		refreshCharts();
	}

	public void selectChart(SubChartPanel chart) {
		// the contract editor and period pickers over the window are the selected chart's
		java.awt.Component strip = ((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.NORTH);
		if (strip != null && chart.getChartComponent2() != null && strip != chart.getChartComponent2()) {
			getContentPane().remove(strip);
			getContentPane().add(chart.getChartComponent2(), BorderLayout.NORTH);
			getContentPane().revalidate();
			getContentPane().repaint();
		}
		setSelectedPanel(chart);
		windowPanel.setActiveChart(chart);
	}

	public void activateChart(SubChartPanel chart) {
		selectChart(chart);
		chart.requestFocusInWindow();
	}

	/** The window's charts as its panel lays them out */
	public ChartContainer getChartContainer() {
		return new ChartContainer();
	}

	public class ChartContainer {
		/** Several charts share the window: each is laid out with its own parts */
		public boolean isTiled() {
			return getPanels().size() > 1;
		}

		public List<SubChartPanel> getCharts() {
			return getPanels();
		}

		public SubChartPanel getSelectedChart() {
			return ChartWindow.this.getSelectedChart();
		}
	}

	/** The status line under the charts: the active chart's span of time */
	public ChartFooter getFooter() {
		return footer;
	}

	/** The header shows the active chart's title as the config says */
	public LayoutOptions getHeaderOptions() {
		return new LayoutOptions();
	}

	/** The footer shows while the window holds several charts */
	public LayoutOptions getFooterOptions() {
		return new LayoutOptions();
	}

	public class LayoutOptions {
		public boolean isHeaderVisible() {
			return getConfig().isTitleVisible();
		}

		public boolean isFooterVisible() {
			return getDisplayMode().isMultiChart();
		}
	}

	/** The window's action is usable while it has a chart selected */
	public void updateActions() {
		// Disabled until a chart is selected; the first chart added selects itself.
		actionProvider.getAction().setEnabled(hasSelection());
	}

	public ActionProvider getActionProvider() {
		return actionProvider;
	}

	/** The action that brings the window to the front */
	public class ActionProvider {
		private final AbstractAction action = new AbstractAction(Language.get("Chart")) {
			public void actionPerformed(ActionEvent e) {
				showFrame();
			}
		};

		public AbstractAction getAction() {
			return action;
		}
	}

	/** The actions of the window's menus, on its selected chart */
	public ChartActions getActions() {
		return actions;
	}

	/** What the window's popup menus reach of the session: its hotkeys and the quote shown */
	public Client getClient() {
		return client;
	}

	public class Client {
		public Client getHotkeySupport() {
			return this;
		}

		/** the main window's hotkeys, which work in the chart window too */
		public pelbetec.HotkeyMgr getManager() {
			return ClientContext.getInstance().getHotkeyManager();
		}

		public Client getQuoteModel() {
			return this;
		}

		/** the instrument of the selected chart */
		public Instrument2 getInstrument() {
			return hasSelection() ? getSelectedChart().getPresenter().getInstrument() : null;
		}
	}
}
