package com.ib.chart.gui;

import com.ib.chart.ChartWindowBase;
import com.ib.chart.charting.ChartController;
import com.ib.chart.charting.ExecutionManager;
import com.ib.chart.data.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import trader.common.hotkey.HotkeyCommand;
import trader.common.quote.QuoteTable;

import solleza.misc.ItemObserver;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.ChangeListener;
import jutils.ListenerList;
import jutils.PropertyListener;

import feature.mdbuttons.MdButtonsController;

import cybezo.settings.ChartWindowConfig;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindow;

/**
 * Base of the chart panels: a panel showing one chart of a chart window. It holds the chart's data
 * model (its settings and bars) and the controller that loads them into its plot, and runs the
 * chart's life: created on first show, reloaded when its contract or period changes, stopped and
 * destroyed with its window. The two flags switch the panels and their helpers between their
 * alternate code paths; both are off unless set.
 */
public abstract class BaseChartPanel extends JPanel implements SubChartContentPanel {
	/**
	 * Static, so shared by every panel: setting either flag changes all of them.
	 */
	public static boolean flag;
	public static boolean flowFlag;

	/** The life of a chart panel */
	public enum State {
		NEW, CREATED, DESTROYED,
		/** created, its data stopped while it is paused; resume loads it again */
		RESTORED
	}

	protected final ClientContext session;
	private final ChartWindowBase window;
	private final DataModel dataModel;
	private final ChartController controller;
	private final Presenter presenter;
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final Organizer organizer = new Organizer();
	private final GraphSettingsRegistry graphSettingsRegistry = new GraphSettingsRegistry();
	private ExecutionManager executionManager;
	private MdButtonsController mdButtons;
	/** Redraws the chart when the settings of one of its graphs change */
	protected final ChangeListener graphListener = new PropertyListener() {
		public void onChanged(Object source) {
			redraw();
		}
	};
	private final ListenerList listeners = new ListenerList();
	private State state = State.NEW;
	private boolean persistent = true;

	/** With no session given, the chart works in the program's session */
	protected BaseChartPanel(TwsChartSettings settings, ChartWindowBase window, ClientContext session) {
		super(new BorderLayout());
		// The field, not the parameter, is passed on, so a null session reaches the model as the
		// program's session.
		this.session = session != null ? session : ClientContext.getInstance();
		this.window = window;
		// The model is made first; the controller and presenter both wrap it.
		this.dataModel = new DataModel(this.session, settings);
		this.controller = new ChartController(dataModel);
		this.presenter = new Presenter(dataModel);
		// The model calls this for bars and errors it handles on the event thread.
		dataModel.setListener(new Runnable() {
			public void run() {
				onDataChanged();
			}
		});
		// The plot is added here and again in rebuildPanel, which empties the content panel first.
		contentPanel.add(controller.getPlotPanel(), BorderLayout.CENTER);
		controller.getPlotPanel().setBackgroundColor(getBackgroundColor());
	}

	public ClientContext getSession() {
		return session;
	}

	public ChartWindowBase getChartWindow() {
		return window;
	}

	/** the window the chart is shown in */
	static ChartWindow getHost(BaseChartPanel chart) {
		// Throws ClassCastException for a window that is not a ChartWindow.
		return (ChartWindow) chart.window;
	}

	/** the session the chart's commands act in */
	static Session getSession(BaseChartPanel chart) {
		// A new Session on each call, over this chart's session.
		return chart.new Session();
	}

	public class Session {
		public ClientContext getClient() {
			return session;
		}
	}

	/** the component the chart's menus of contracts are shown under: its plot */
	public java.awt.Component getInvoker() {
		return controller.getPlotPanel();
	}

	/** A chart whose settings are locked keeps its contract; no chart takes an empty one */
	public boolean canAddInstrument(Instrument2 instrument) {
		// Null settings refuse the contract too.
		return !Instrument2.isEmpty(instrument) && getChartSettings() != null && !getChartSettings().isLocked();
	}

	/** The chart shows the contract from now on: its data loads again */
	public void addInstrument(Instrument2 instrument) {
		// No reload when the contract is null, is already shown, or the chart has no primary
		// graph.
		if (getPresenter().setInstrument(instrument)) {
			updateChart();
		}
	}

	/** Shows the chart again as its settings now are */
	public void applySettings() {
		updateChart();
	}

	/** the session's contracts, which the graphs' contract ids are found among */
	public ClientContext.ContractCache getContractRegistry() {
		return session.instrumentRegistry();
	}

	/** the chart as its debug log names it */
	public String getDebugName() {
		return "chart " + dataModel.getSessionId() + " " + getPresenter().getInstrument();
	}

	/**
	 * The settings of the chart's graphs by key, over its settings' list: a graph taken out through
	 * the map's values leaves the chart.
	 */
	public java.util.Map<GraphKey, TwsGraphSettings> getGraphSettings() {
		// The map reads the list live, so graphs added later appear, and its size is the list's
		// size. Two graphs of one key both appear as entries, and get returns the first of them.
		final java.util.List<TwsGraphSettings> graphs = getChartSettings().getGraphSettings();
		return new java.util.AbstractMap<GraphKey, TwsGraphSettings>() {
			public java.util.Set<Entry<GraphKey, TwsGraphSettings>> entrySet() {
				return new java.util.AbstractSet<Entry<GraphKey, TwsGraphSettings>>() {
					public int size() {
						return graphs.size();
					}

					public java.util.Iterator<Entry<GraphKey, TwsGraphSettings>> iterator() {
						final java.util.Iterator<TwsGraphSettings> it = graphs.iterator();
						return new java.util.Iterator<Entry<GraphKey, TwsGraphSettings>>() {
							public boolean hasNext() {
								return it.hasNext();
							}

							public Entry<GraphKey, TwsGraphSettings> next() {
								TwsGraphSettings graph = it.next();
								// The key is read when the entry is made.
								return new java.util.AbstractMap.SimpleEntry<GraphKey, TwsGraphSettings>(graph.getGraphKey(), graph);
							}

							public void remove() {
								it.remove();
							}
						};
					}
				};
			}
		};
	}

	public ChartWindowConfig getWindowConfig() {
		return window.getConfig();
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	public ChartController getController() {
		return controller;
	}

	public TwsChartSettings getChartSettings() {
		return dataModel.getSettings();
	}

	public TwsChartSettings getSettings() {
		return getChartSettings();
	}

	/** Reads and sets the instrument the chart shows */
	public Presenter getPresenter() {
		return presenter;
	}

	/** Holds the plot and what the subclasses place around it */
	public JPanel getContentPanel() {
		return contentPanel;
	}

	public Color getBackgroundColor() {
		return Color.WHITE;
	}

	/** The chart's name in logs and titles: its instrument's symbol */
	public String getChartName() {
		Instrument2 instrument = presenter.getInstrument();
		// With no contract, the name is Chart.
		return Instrument2.isEmpty(instrument) ? "Chart" : instrument.getSymbol();
	}

	/** The span of time the chart shows, as written in its title */
	public String getPeriodText() {
		return getChartSettings().getTimePeriod() == null ? "" : getChartSettings().getTimePeriod().toString();
	}

	/** The keys of the chart's graphs, in their order */
	public List getGraphKeys() {
		List keys = new ArrayList();
		for (TwsGraphSettings graph : getChartSettings().getGraphSettings()) {
			keys.add(graph.getGraphKey());
		}
		return keys;
	}

	public State getState() {
		return state;
	}

	public boolean isCreated() {
		return state == State.CREATED;
	}

	public boolean isDestroyed() {
		return state == State.DESTROYED;
	}

	/** A persistent chart is kept with the window's layout */
	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	/** A chart is first created when it is shown */
	@Override
	public void addNotify() {
		super.addNotify();
		// Only the first show creates the chart. Adding the panel again after it was removed does
		// not reload it.
		if (state == State.NEW) {
			prepareLayout();
			tryRedraw();
		}
	}

	/** Lays out the panel's parts before the chart draws */
	protected void prepareLayout() {
		rebuildPanel();
	}

	/** Puts the plot in the content panel with what goes around it, and the content in the panel */
	protected void rebuildPanel() {
		contentPanel.removeAll();
		contentPanel.add(controller.getPlotPanel(), BorderLayout.CENTER);
		addScrollPanel();
		// The content panel is added only once; later rebuilds only refill it.
		if (contentPanel.getParent() == null) {
			add(contentPanel, BorderLayout.CENTER);
		}
		relayout();
	}

	/** Places the parts shown under the plot */
	protected void addScrollPanel() {
		onShowButtonPanel();
	}

	/** Shows or hides the buttons under the plot as the settings say */
	public void onShowButtonPanel() {
		relayout();
	}

	public void relayout() {
		revalidate();
		repaint();
	}

	/** Shows the chart for its settings: creates it the first time, reloads it after */
	protected void tryRedraw() {
		// A destroyed chart stays stopped: nothing creates or reloads it again.
		if (isDestroyed()) {
			return;
		}
		// A paused chart (RESTORED) takes the initChart path and so becomes created again.
		if (isCreated()) {
			restartChart();
		} else {
			initChart();
		}
	}

	/** Creates the chart: asks for its data, which it draws as it arrives */
	protected void initChart() {
		// Set before the reload, so tryRedraw from now on takes the restart path.
		state = State.CREATED;
		subscribeFeatures();
		onPanelUpdate();
	}

	/** Asks for the chart's data */
	public void subscribeFeatures() {
		controller.reload();
	}

	/** Drops the chart's data and asks for it again */
	public void restartChart() {
		// Only a created chart reloads here; a new, paused or destroyed chart is left as it is.
		if (isCreated()) {
			controller.reload();
			onPanelUpdate();
		}
	}

	public boolean canRefresh() {
		return !isDestroyed();
	}

	/** Requests the chart's data again and redraws it */
	public void refresh() {
		if (canRefresh()) {
			tryRedraw();
		}
	}

	/** Drops every series the chart shows */
	public void clearSeries() {
		// The controller stops first; then the model drops its bars and stops taking replies.
		controller.stop();
		dataModel.clear();
		redraw();
	}

	/** Takes the chart's current settings: the data is loaded again for them */
	public void updateChart() {
		// The data reloads only for a created chart, but the redraw happens either way.
		restartChart();
		redraw();
	}

	/** Draws the plot again from the data it holds */
	public void redraw() {
		controller.getPlotPanel().refresh();
	}

	/** Brings the chart's state in line with its data: its title */
	protected void refreshState() {
		onPanelUpdate();
	}

	/** Clears what the chart last showed of its state, such as a message */
	protected void resetState() {
		setMessage("", null);
	}

	/** The data changed: a failed load shows its reason, new bars are drawn */
	protected void onDataChanged() {
		if (isDestroyed()) {
			return;
		}
		// An empty message clears one shown before, once a load succeeds.
		setMessage(dataModel.getError() == null ? "" : dataModel.getError(), null);
		redraw();
		onPanelUpdate();
	}

	/** Shows the chart's title: its name, and while its data loads, so */
	public void onPanelUpdate() {
		// The dots show while any load is pending, even a load of settings since changed.
		controller.setTitle(getChartName() + (dataModel.isLoading() ? " ..." : ""));
	}

	public void updateTitle() {
		onPanelUpdate();
	}

	/** Shows a message over the chart; an empty one removes it */
	public void setMessage(String message, Color color) {
		// A null or empty message leaves no tooltip.
		setToolTipText(message == null || message.length() == 0 ? null : message);
	}

	public JLabel createMessageLabel(String text) {
		JLabel label = new JLabel(text, SwingConstants.CENTER);
		label.setAlignmentX(0.5F);
		return label;
	}

	/** Shows the panel in place of the chart */
	public void showOverlay(JPanel panel) {
		// The plot is taken out here; rebuildPanel puts it back.
		contentPanel.removeAll();
		contentPanel.add(panel, BorderLayout.CENTER);
		relayout();
	}

	/** Takes the chart and all else out of the content panel */
	public void clearContent() {
		contentPanel.removeAll();
		relayout();
	}

	/** Stops taking data; what is shown stays */
	public void stopUpdates() {
		controller.stop();
	}

	/** Takes data again after stopUpdates */
	public void onResume() {
		// Only a created chart whose controller has stopped is reloaded.
		if (isCreated() && !controller.isActive()) {
			restartChart();
		}
	}

	/** Ends editing in the chart: the plot takes the focus */
	public void onEdit() {
		controller.getPlotPanel().requestFocusInWindow();
	}

	/** Redraws what the chart shows of trading */
	protected void refreshTrading() {
		redraw();
	}

	/** Stops the chart for good */
	public void destroy() {
		// The state is set first, so data arriving while the chart stops is ignored by
		// onDataChanged.
		state = State.DESTROYED;
		controller.stop();
		dataModel.clear();
	}

	/** The listeners of the chart's observable properties */
	protected ListenerList getListeners() {
		return listeners;
	}

	/** Tells the listeners of the property that it changed on this chart */
	protected void fireChanged(ObservableProperty property) {
		listeners.fire(property, this);
	}

	/** Shows the chart anew from its settings; invalid settings of an instrument are refused */
	public void restore() throws ChartSettingsException {
		TwsChartSettings settings = getChartSettings();
		// Null settings are refused before any reload.
		if (settings == null || (!presenter.isEmpty() && settings.getPrimaryGraph() == null)) {
			throw new ChartSettingsException("invalid chart settings");
		}
		tryRedraw();
	}

	/** Shows the graph of the key, which the user had hidden */
	public void showGraph(GraphKey key) {
		organizer.showGraph(key);
	}

	/** The quote table the chart shows its instruments in */
	public abstract QuoteTable getQuoteTable();

	/** What places orders from the chart */
	public abstract Object getTradeHandler();

	public abstract boolean isTrading();

	public abstract boolean supportsOverlay();

	public abstract boolean isReadOnly();

	/** What a drag out of the chart carries */
	public abstract ItemObserver getInfo();

	public abstract boolean isPrintable();

	public abstract boolean supportsDrawing();

	public abstract boolean supportsUndo();

	public abstract boolean supportsLinking();

	public abstract boolean isTimeSalesShown();

	/** The hotkeys of the chart */
	public abstract HotkeyCommand getHotkeyBinder();

	public HotkeyCommand getHotkeyCommander() {
		return getHotkeyBinder();
	}

	/** The chart's own actions menu */
	public abstract JPopupMenu getActionMenu();

	/** The window's layout is done: the chart lays itself out again */
	public void onLayoutDone() {
		relayout();
	}

	/** The window is cleaned up: the chart stops taking data */
	public void onCleanup() {
		stopUpdates();
	}

	/** The chart is enabled again: it redraws */
	public void onEnabled() {
		redraw();
	}

	/** Puts the chart back as it was first shown */
	protected void onReset() {
		resetState();
	}

	/** The legend shows the chart's graphs: it is drawn with the plot */
	public void refreshLegend() {
		redraw();
	}

	/** Opens or closes the chart trader beside the chart */
	public abstract void onOpenChartTrader();

	/** Opens the chart settings */
	public void onConfigure() {
		showConfiguration("Charts", "Settings");
	}

	/** Adds another chart of no instrument yet, which the user then picks */
	public void onAddAnotherChart() {
		organizer.addChart(null);
	}

	/** Opens the configuration dialog at the section and page */
	public void showConfiguration(String section, String page) {
		session.getConfigDialog().open(section + "/" + page, null);
	}

	/** Where the chart's orders go: the session's order manager */
	public ClientContext.OrderMonitor getOrderHandler() {
		return session.getOrderManager();
	}

	/** Whether the chart marks the user's executions */
	public ExecutionManager getExecutionManager() {
		// Made on first use, over this chart's controller, then kept.
		if (executionManager == null) {
			executionManager = new ExecutionManager(controller);
		}
		return executionManager;
	}

	/** The market data subscription buttons over the chart, for its instrument */
	public MdButtonsController getMdButtons() {
		if (mdButtons == null) {
			// Made on first use, then kept.
			mdButtons = new MdButtonsController(false, false);
		}
		return mdButtons;
	}

	public GraphSettingsRegistry getGraphSettingsRegistry() {
		return graphSettingsRegistry;
	}

	/** Places the chart's graphs and the window's charts */
	public Organizer getOrganizer() {
		return organizer;
	}

	/** The scroll bar under the plot, which moves through the bars */
	public JComponent getScrollPanel() {
		return controller.getPlotPanel().getScrollBar();
	}

	/** The settings of the chart's graphs by key; its listeners hear of their changes */
	public class GraphSettingsRegistry {
		private final ListenerList graphListeners = new ListenerList();

		public TwsGraphSettings getSettings(GraphKey key) {
			for (TwsGraphSettings graph : getChartSettings().getGraphSettings()) {
				// The first graph of the key, or null when none matches.
				if (graph.getGraphKey().equals(key)) {
					return graph;
				}
			}
			return null;
		}

		public void addListener(ChangeListener listener) {
			graphListeners.add(GraphKey.class, listener);
		}

		/** Tells the listeners that the graph's settings changed */
		public void fireChanged(TwsGraphSettings graph) {
			graphListeners.fire(GraphKey.class, graph);
		}
	}

	/** Shows the chart's graphs, and adds charts to its window */
	public class Organizer {
		/** Adds a chart of the instrument to the window, with this chart's period and bar size */
		public void addChart(Instrument2 instrument) {
			TwsChartSettings settings = getChartSettings().copy();
			// Only the primary graph's contract differs from this chart's settings; with no
			// contract given it is NONE.
			if (settings.getPrimaryGraph() != null) {
				settings.getPrimaryGraph().setGraphType(instrument == null ? Instrument2.NONE : instrument);
			}
			((ChartWindow) window).getSettingsManager().applySettings(settings);
		}

		/** Shows the graph of the key, which the user had hidden */
		public void showGraph(GraphKey key) {
			TwsGraphSettings graph = graphSettingsRegistry.getSettings(key);
			// A key with no graph does nothing. Otherwise the graph is made visible before
			// listeners hear of it.
			if (graph != null) {
				graph.setVisible(true);
				graphSettingsRegistry.fireChanged(graph);
			}
		}

		/** Draws the chart's graphs again */
		public void update() {
			redraw();
		}

		/** Loads the chart's graphs again */
		public void refresh() {
			tryRedraw();
		}
	}

	/** Reads and sets the instrument of the chart's primary graph */
	public static class Presenter {
		private final DataModel model;

		Presenter(DataModel model) {
			this.model = model;
		}

		public Instrument2 getInstrument() {
			TwsGraphSettings graph = model.getSettings() == null ? null : model.getSettings().getPrimaryGraph();
			// Never null: NONE stands for no settings, no primary graph or no contract.
			return graph == null || graph.getGraphType() == null ? Instrument2.NONE : graph.getGraphType();
		}

		public boolean isEmpty() {
			return Instrument2.isEmpty(getInstrument());
		}

		/** False when the chart already shows the instrument or has no primary graph */
		public boolean setInstrument(Instrument2 instrument) {
			// The settings must be set here; getInstrument alone allows null.
			TwsGraphSettings graph = model.getSettings().getPrimaryGraph();
			// Sameness is decided by equals on the graph's contract, and a null contract is
			// refused.
			if (graph == null || instrument == null || instrument.equals(graph.getGraphType())) {
				return false;
			}
			graph.setGraphType(instrument);
			return true;
		}
	}

	/** Stops the data of a created chart; its bars stay shown until it resumes */
	public void pause() {
		// Only a created chart pauses. Its bars stay shown while the controller is stopped.
		if (isCreated()) {
			controller.stop();
			state = State.RESTORED;
		}
	}

	/** A paused chart loads its data again */
	public void resume() {
		// Only a paused chart resumes. CREATED is set first, because restartChart reloads only a
		// created chart.
		if (state == State.RESTORED) {
			state = State.CREATED;
			restartChart();
		}
	}

	private final HeaderModel headerModel = new HeaderModel();
	private final FooterModel footerModel = new FooterModel();

	public HeaderModel getHeaderModel() {
		return headerModel;
	}

	public FooterModel getFooterModel() {
		return footerModel;
	}

	/** What a window's header and title show of the chart: its contract */
	public class HeaderModel {
		public String getTitle() {
			String title = getChartSettings().getTitle();
			// An empty title gives just Chart; a title X gives X - Chart, in the user's language.
			return title.length() == 0 ? ji18n.Language.get("Chart") : title + " - " + ji18n.Language.get("Chart");
		}
	}

	/** What a window's footer shows of the chart: the span of time it shows */
	public class FooterModel {
		public String getText() {
			return getPeriodText();
		}
	}
}
