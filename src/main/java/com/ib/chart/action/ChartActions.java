package com.ib.chart.action;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.gui.CustomizeDialog;
import com.ib.chart.charting.plot.PlotPanel;
import com.ib.chart.gui.SubChartPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.chart.renderer.xy.HighLowRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

import com.ib.indicators.ma.MovingAvgIndicator;

import belvalio.WindowGroup;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorSettings;

import cybezo.settings.ChartAction;

import ji18n.Language;

import pelbetec.HotkeyAction;

import solleza.data.PeriodUnit;
import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorSettingsPanel;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

import trader.common.IconKey;

import veldaren.ToolMenuItem;

/**
 * The actions of a chart window's menus: each acts on the window's selected chart (its plot,
 * data and settings) or on the window.
 */
public class ChartActions {
	/** the moving average a study adds: of this many bars' closes */
	private static final int STUDY_BARS = 20;
	/**
	 * The period group's items, in this order; a chart whose period is none of these gives the
	 * group a style index of -1.
	 */
	private static final TimePeriod[] PERIODS = {
		TimePeriod.of(1, PeriodUnit.DAY), TimePeriod.of(2, PeriodUnit.DAY), TimePeriod.of(1, PeriodUnit.WEEK),
		TimePeriod.of(1, PeriodUnit.MONTH), TimePeriod.of(3, PeriodUnit.MONTH), TimePeriod.of(1, PeriodUnit.YEAR)
	};

	private final ChartWindow window;
	/**
	 * Null until the first Save_Layout; a Load_Layout before that hands null to the window.
	 */
	private Rectangle savedLayout;
	/**
	 * Toggles start off. The check box or toggle button bound to the action keeps SELECTED_KEY in
	 * step with its state, and isOn reads that when the action runs.
	 */
	private final Action crosshairAction = toggle("Crosshair", this::applyCrosshair);
	private final Action dataWindowAction = toggle("Data_Window", this::applyDataWindow);
	private final Action zoomInAction = action("Zoom_In", () -> plot().zoom(true));
	private final Action zoomOutAction = action("Zoom_Out", () -> plot().zoom(false));
	private final Action autoScaleAction = action("Auto_Scale", this::autoScale);
	private final Action resetAction = action("Reset", () -> chart().restartChart());
	private final Action addStudyAction = action("Add_Study", this::addStudy);
	private final Action editStudiesAction = action("Edit_Studies", this::editStudies);
	private final Action drawLineAction = action("Draw_Line", this::drawLine);
	private final Action deleteDrawingsAction = action("Delete_Drawings", () -> chart().getController().getDrawings().removeAll(true));
	private final Action compareAction = action("Compare", () -> chart().onAddAnotherChart());
	private final Action copyAction = action("Copy", this::copy);
	private final Action printAction = action("Print", () -> plot().getChartPanel().createChartPrintJob());
	private final Action saveLayoutAction = action("Save_Layout", this::saveLayout);
	private final Action loadLayoutAction = action("Load_Layout", this::loadLayout);
	private final Action propertiesAction = action("Properties", () -> chart().onConfigure());
	private final Action colorsAction = action("Colors", () -> chart().onConfigureChartColors());
	/** the selected chart's customize dialog: its graphs, each shown or not and its bar size */
	private final Action customizeAction = action("Customize", this::customize);
	private final Action closeAction = action("Close", this::close);
	private final ToolsGroup toolsGroup = new ToolsGroup();
	private final ChartTypeGroup chartTypeGroup = new ChartTypeGroup();
	private final PeriodGroup periodGroup = new PeriodGroup();
	private final LinkGroup linkGroup = new LinkGroup();
	/** the studies added to the charts, by chart: the plot's dataset index of each */
	private final List<Object[]> studies = new ArrayList<Object[]>();

	public ChartActions(ChartWindow window) {
		this.window = window;
	}

	/** A toggle action as a check box item, any other as a plain item */
	public static JMenuItem toMenuItem(Action action) {
		// SELECTED_KEY is non-null only on actions made by toggle(), so it marks them.
		return action.getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(action) : new JMenuItem(action);
	}

	/** Buys the quantity of the chart trader: at the price pressed on the chart with atPrice, else at the market */
	public static HotkeyAction createBuyAction(boolean atPrice) {
		// The side char goes to the order entry as given: '1' is the buy side and '2' the sell
		// side, the same chars ChartOrderAction uses for the bracket's taker.
		return new ChartOrderAction("Buy", '1', atPrice);
	}

	public static HotkeyAction createSellAction(boolean atPrice) {
		return new ChartOrderAction("Sell", '2', atPrice);
	}

	/** Buys at the price pressed on the chart with a sell order taking the profit above it */
	public HotkeyAction createBracketAction() {
		// The name "Bracket" is what makes ChartOrderAction add the profit order; this order is
		// always at the pressed price.
		return new ChartOrderAction("Bracket", '1', true);
	}

	private SubChartPanel chart() {
		return window.getSelectedChart();
	}

	private PlotPanel plot() {
		return chart().getController().getPlotPanel();
	}

	private static Action action(String key, final Runnable run) {
		// The translated key becomes the action's NAME. getAction finds an action by that text, so
		// no two actions' keys may translate alike.
		return new AbstractAction(Language.get(key)) {
			public void actionPerformed(ActionEvent e) {
				run.run();
			}
		};
	}

	private static Action toggle(String key, Runnable run) {
		Action action = action(key, run);
		// FALSE rather than null: a non-null SELECTED_KEY is how toMenuItem and toButton tell a
		// toggle.
		action.putValue(Action.SELECTED_KEY, Boolean.FALSE);
		return action;
	}

	private static boolean isOn(Action action) {
		return Boolean.TRUE.equals(action.getValue(Action.SELECTED_KEY));
	}

	private void customize() {
		new CustomizeDialog(window, chart()).setVisible(true);
	}

	private void saveLayout() {
		savedLayout = window.getLayoutState();
	}

	private void loadLayout() {
		window.applyLayoutState(savedLayout);
	}

	private void close() {
		window.dispose();
	}

	private void applyCrosshair() {
		XYPlot plot = plot().getPlot();
		// One toggle governs both crosshair lines, time and price.
		plot.setDomainCrosshairVisible(isOn(crosshairAction));
		plot.setRangeCrosshairVisible(isOn(crosshairAction));
	}

	/** the data window: the values of the bar under the mouse, shown as its tooltip */
	private void applyDataWindow() {
		plot().getChartPanel().setDisplayToolTips(isOn(dataWindowAction));
	}

	private void autoScale() {
		// Both axes go back to auto range before the refresh, so a manual zoom on either is
		// dropped.
		plot().getPlot().getDomainAxis().setAutoRange(true);
		plot().getPlot().getRangeAxis().setAutoRange(true);
		plot().refresh();
	}

	/** Adds the moving average of the closes of the last bars over the chart's bars */
	private void addStudy() {
		XYPlot plot = plot().getPlot();
		// The study takes the next dataset slot; slot 0 holds the bars and is never replaced here.
		int index = plot.getDatasetCount();
		XYDataset bars = plot.getDataset(0);
		// Under two bars of the first series nothing is added, not even the renderer.
		if (bars.getSeriesCount() == 0 || bars.getItemCount(0) < 2) {
			return;
		}
		TwsIndicatorSettings settings = new TwsIndicatorSettings();
		settings.setIndicatorKey(ArIndicatorDescriptor.MOVING_AVERAGE);
		settings.setInt("avgLength", STUDY_BARS);
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, false);
		renderer.setSeriesPaint(0, Color.BLUE);
		plot.setRenderer(index, renderer);
		// Positions are 0 the chart, 1 the dataset index, 2 the average's name (null when none was
		// drawn), 3 the settings; editStudies reads them by these positions.
		final Object[] study = {chart(), Integer.valueOf(index), drawStudy(plot, index, settings), settings};
		studies.add(study);
		// the study follows the chart's bars: those of a new contract or period compute it again
		bars.addChangeListener(e -> {
			// The listener stays on the bars. Once editStudies removes this array (arrays compare
			// by identity), it does nothing.
			if (studies.contains(study)) {
				drawStudy(plot, index, settings);
			}
		});
	}

	/** Draws the study's moving average at the plot's dataset index, none over fewer than two bars; returns its name */
	private Comparable drawStudy(XYPlot plot, int index, TwsIndicatorSettings settings) {
		XYDataset bars = plot.getDataset(0);
		XYDataset average = bars.getSeriesCount() == 0 || bars.getItemCount(0) < 2 ? null
				: ((MovingAvgIndicator) settings.getIndicator()).calculate(bars, settings.getAvgLength());
		// A null dataset clears the slot, so a chart that drops below two bars loses its drawn
		// average.
		plot.setDataset(index, average);
		return average == null ? null : average.getSeriesKey(0);
	}

	/**
	 * Shows the chart's studies in the indicator settings panels of the indicator catalog; on OK a
	 * changed study is drawn again, and those picked in the list are taken off the chart
	 */
	private void editStudies() {
		List<Object[]> own = new ArrayList<Object[]>();
		for (Object[] study : studies) {
			// Only this chart's studies, in the order they were added; the chart is compared by
			// identity.
			if (study[0] == chart()) {
				own.add(study);
			}
		}
		Object[] names = new Object[own.size()];
		// One parent settings holds each study's settings as child i, so panel i loads and saves
		// by index i.
		TwsIndicatorSettings owner = new TwsIndicatorSettings();
		owner.setOwner(chart());
		JPanel editors = new JPanel();
		editors.setLayout(new BoxLayout(editors, BoxLayout.Y_AXIS));
		ArIndicatorDescriptor catalog = new ArIndicatorDescriptor();
		List<IndicatorSettingsPanel> panels = new ArrayList<IndicatorSettingsPanel>();
		for (int i = 0; i < names.length; i++) {
			names[i] = own.get(i)[2];
			owner.setChild(i, (TwsIndicatorSettings) own.get(i)[3]);
			IndicatorSettingsPanel panel = catalog.createSettingsPanel(false);
			panel.setLabelText(Language.get("Study"));
			panel.loadSettings(owner, i);
			panel.setCustomName(String.valueOf(names[i]));
			panels.add(panel);
			editors.add(panel);
		}
		JList list = new JList(names);
		JPanel content = new JPanel(new BorderLayout());
		content.add(new JScrollPane(list), BorderLayout.NORTH);
		content.add(editors, BorderLayout.CENTER);
		// Cancel or closing the dialog changes nothing; panel edits are saved only on OK.
		int answer = JOptionPane.showConfirmDialog(window, content, Language.get("Edit_Studies"), JOptionPane.OK_CANCEL_OPTION);
		if (answer == JOptionPane.OK_OPTION) {
			for (int i = 0; i < panels.size(); i++) {
				TwsIndicatorSettings settings = (TwsIndicatorSettings) own.get(i)[3];
				// Only a study whose saved settings changed signature is drawn again, and its new
				// name is kept.
				String before = settings.getSignature();
				if (panels.get(i).saveSettings(owner, i) && !before.equals(settings.getSignature())) {
					own.get(i)[2] = drawStudy(plot().getPlot(), ((Integer) own.get(i)[1]).intValue(), settings);
				}
			}
			// The selected indices are positions in own, since the list shows the names in that
			// order. Removal runs after the redraws, so a study both changed and picked ends up
			// cleared.
			for (int i : list.getSelectedIndices()) {
				plot().getPlot().setDataset(((Integer) own.get(i)[1]).intValue(), null);
				studies.remove(own.get(i));
			}
		}
	}

	/** A level line across the plot at the price last pressed */
	private void drawLine() {
		double price = plot().getPopupPrice();
		// A price of zero or less means none was pressed, and no line is drawn.
		if (price > 0) {
			XYPlot plot = plot().getPlot();
			// The line spans the time axis as shown now and keeps these ends when the view later
			// scrolls or zooms.
			XYLineAnnotation line = new XYLineAnnotation(plot.getDomainAxis().getLowerBound(), price, plot.getDomainAxis().getUpperBound(), price);
			chart().getController().getDrawings().add(line);
		}
	}

	/** The chart's image goes to the clipboard */
	private void copy() {
		// The image is taken once, at copy time, not when pasted.
		final BufferedImage image = plot().getImage();
		// The owner is null, so nothing is told when another copy replaces the contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {DataFlavor.imageFlavor};
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			// Only imageFlavor is offered, so this returns the image for any request.
			public Object getTransferData(DataFlavor flavor) {
				return image;
			}
		}, null);
	}

	public Action getCrosshairAction() {
		return crosshairAction;
	}

	public Action getDataWindowAction() {
		return dataWindowAction;
	}

	public Action getZoomInAction() {
		return zoomInAction;
	}

	public Action getZoomOutAction() {
		return zoomOutAction;
	}

	public Action getAutoScaleAction() {
		return autoScaleAction;
	}

	public Action getResetAction() {
		return resetAction;
	}

	public Action getAddStudyAction() {
		return addStudyAction;
	}

	public Action getEditStudiesAction() {
		return editStudiesAction;
	}

	public Action getDrawLineAction() {
		return drawLineAction;
	}

	public Action getDeleteDrawingsAction() {
		return deleteDrawingsAction;
	}

	public Action getCompareAction() {
		return compareAction;
	}

	public Action getCopyAction() {
		return copyAction;
	}

	public Action getPrintAction() {
		return printAction;
	}

	public Action getSaveLayoutAction() {
		return saveLayoutAction;
	}

	public Action getLoadLayoutAction() {
		return loadLayoutAction;
	}

	public Action getPropertiesAction() {
		return propertiesAction;
	}

	public Action getColorsAction() {
		return colorsAction;
	}

	public Action getCloseAction() {
		return closeAction;
	}

	public ToolsGroup getToolsGroup() {
		return toolsGroup;
	}

	public ChartTypeGroup getChartTypeGroup() {
		return chartTypeGroup;
	}

	public PeriodGroup getPeriodGroup() {
		return periodGroup;
	}

	public LinkGroup getLinkGroup() {
		return linkGroup;
	}

	/** The drawing tools of the chart: a line, taking the drawings off, undo and redo */
	public class ToolsGroup {
		/**
		 * Undo and Redo exist only in this menu; getAction has no action for their kinds.
		 */
		private final ToolMenuItem menuItem = new ToolMenuItem(Language.get("Tools"), new Action[] {
			drawLineAction, deleteDrawingsAction, action("Undo", () -> chart().onUndo()), action("Redo", () -> chart().onRedo())});

		public ToolMenuItem getMenuItem() {
			return menuItem;
		}
	}

	/** How the bars are drawn: candlesticks, high-low bars or a line of the closes */
	public class ChartTypeGroup extends ChartActionGroup {
		/**
		 * The index order matches getStyleIndex and the renderers run() installs. The lower-cased
		 * name is the icon file, e.g. "candlestick.png".
		 */
		private final String[] names = {"Candlestick", "Bar", "Line"};

		protected int getStyleIndex() {
			XYItemRenderer renderer = plot().getPlot().getRenderer();
			// Any renderer other than these two counts as Line.
			return renderer instanceof CandlestickRenderer ? 0 : renderer instanceof HighLowRenderer ? 1 : 2;
		}

		protected void addStyleActions() {
			for (int i = 0; i < names.length; i++) {
				addAction(new StyleAction(Language.get(names[i]), new IconKey(names[i].toLowerCase() + ".png"), i) {
					public void run() {
						// Replaces only dataset 0's renderer; the studies' renderers at other
						// indices stay.
						plot().getPlot().setRenderer(getIndex() == 0 ? new CandlestickRenderer() : getIndex() == 1 ? new HighLowRenderer() : new XYLineAndShapeRenderer(true, false));
					}
				});
			}
		}

		protected String getTileTitleKey() {
			return "Chart_Type";
		}

		protected String getTitle() {
			return Language.get("Chart_Type");
		}
	}

	/** The span of time the chart shows; its bar size is fitted to it and the bars load again */
	public class PeriodGroup extends ChartActionGroup {
		protected int getStyleIndex() {
			return java.util.Arrays.asList(PERIODS).indexOf(chart().getChartSettings().getTimePeriod());
		}

		protected void addStyleActions() {
			for (int i = 0; i < PERIODS.length; i++) {
				addAction(new StyleAction(PERIODS[i].toString(), new IconKey("period.png"), i) {
					public void run() {
						TwsChartSettings settings = chart().getChartSettings();
						TwsGraphSettings graph = settings.getPrimaryGraph();
						// Without a primary graph, or on a locked chart, the pick is ignored.
						if (graph != null && !settings.isLocked()) {
							settings.setTimePeriod(PERIODS[getIndex()]);
							// The bar size is fitted from the current one before the restart, so
							// the reload asks for bars of the new size.
							graph.setBarSize(BarSizes.fit(PERIODS[getIndex()], graph.getBarSize()));
							chart().restartChart();
							chart().onPanelUpdate();
						}
					}
				});
			}
		}

		protected String getTileTitleKey() {
			return "Period";
		}

		protected String getTitle() {
			return Language.get("Period");
		}
	}

	/** The group of windows the chart window is linked in */
	public class LinkGroup extends ChartActionGroup {
		protected int getStyleIndex() {
			// Indices count from GROUP_NONE, which is item 0; enum values before it are never
			// offered.
			return window.getWindowGroup().ordinal() - WindowGroup.GROUP_NONE.ordinal();
		}

		protected void addStyleActions() {
			WindowGroup[] groups = WindowGroup.values();
			for (int i = WindowGroup.GROUP_NONE.ordinal(); i < groups.length; i++) {
				final WindowGroup group = groups[i];
				// A group with hasGroup() is labelled by its offset from GROUP_NONE: the value two
				// places after it is item "2".
				addAction(new StyleAction(group.hasGroup() ? String.valueOf(i - WindowGroup.GROUP_NONE.ordinal()) : Language.get("None"), new IconKey("link.png"), i - WindowGroup.GROUP_NONE.ordinal()) {
					public void run() {
						window.setWindowGroup(group);
					}
				});
			}
		}

		protected String getTileTitleKey() {
			return "Link";
		}

		protected String getTitle() {
			return Language.get("Link");
		}
	}

	/**
	 * The kinds of the chart toolbar's items, named by the keys of the window's actions; the toolbar
	 * settings of older versions add them in turn (ChartToolbarManager.applyDefaults).
	 */
	public static final ChartAction k = new ChartAction("Crosshair");
	public static final ChartAction K = new ChartAction("Data_Window");
	public static final ChartAction z = new ChartAction("Zoom_In");
	public static final ChartAction J = new ChartAction("Zoom_Out");
	public static final ChartAction i = new ChartAction("Auto_Scale");
	public static final ChartAction D = new ChartAction("Reset");
	public static final ChartAction M = new ChartAction("Add_Study");
	public static final ChartAction E = new ChartAction("Draw_Line");
	public static final ChartAction L = new ChartAction("Delete_Drawings");
	public static final ChartAction v = new ChartAction("Copy");
	public static final ChartAction R = new ChartAction("Print");
	public static final ChartAction n = new ChartAction("Properties");
	public static final ChartAction cb = new ChartAction("Edit_Studies");
	public static final ChartAction db = new ChartAction("Compare");
	public static final ChartAction T = new ChartAction("Colors");
	public static final ChartAction W = new ChartAction("Save_Layout");
	public static final ChartAction B = new ChartAction("Load_Layout");
	public static final ChartAction eb = new ChartAction("Close");
	public static final ChartAction CUSTOMIZE = new ChartAction("Customize");
	/** kinds the window offers in its menus only, no toolbar button runs them: older toolbars' items of them are dropped */
	public static final ChartAction r = new ChartAction("Chart_Type");
	public static final ChartAction w = new ChartAction("Period");
	public static final ChartAction Y = new ChartAction("Undo");
	public static final ChartAction Z = new ChartAction("Redo");
	public static final ChartAction U = new ChartAction("Link");
	public static final ChartAction V = new ChartAction("Tools");
	public static final ChartAction gb = new ChartAction("Time_Sales");
	public static final ChartAction y = new ChartAction("Buy");
	public static final ChartAction pb = new ChartAction("Sell");

	/** the actions a chart window's toolbar can hold, in their default order */
	public static final ChartAction[] ALL = {k, K, z, J, i, D, M, E, L, v, R, n, CUSTOMIZE, cb, db, T, W, B, eb};

	/** a new toolbar shows these; it offers the others unshown */
	public static final java.util.Set<ChartAction> CHECKED_BY_DEFAULT = new java.util.HashSet<ChartAction>(
			java.util.Arrays.asList(k, K, z, J, i, D, M, E, L, v, R, n, CUSTOMIZE));

	/** items of these are unshown by the toolbar settings of version 32 */
	public static final java.util.Set<ChartAction> UNCHECKED_BY_DEFAULT = new java.util.HashSet<ChartAction>(
			java.util.Arrays.asList(cb, db, T, W, B, eb));

	/** Whether a window's toolbar can hold an item of the kind: it is one of ALL */
	public static boolean isSupported(ChartAction kind) {
		// Matches by name, so a kind made anew with a listed name counts.
		for (ChartAction action : ALL) {
			if (action.getName().equals(kind.getName())) {
				return true;
			}
		}
		return false;
	}

	/** This window's action of the kind: the one whose text is the kind's */
	public Action getAction(ChartAction kind) {
		// There is one action for each of ALL's kinds; any other kind, Undo or Chart_Type among
		// them, throws.
		Action[] own = {crosshairAction, dataWindowAction, zoomInAction, zoomOutAction, autoScaleAction, resetAction, addStudyAction,
			drawLineAction, deleteDrawingsAction, copyAction, printAction, propertiesAction, editStudiesAction, compareAction,
			colorsAction, saveLayoutAction, loadLayoutAction, closeAction, customizeAction};
		for (Action action : own) {
			// Both sides go through Language.get, so the match holds in any language.
			if (Language.get(kind.getName()).equals(action.getValue(Action.NAME))) {
				return action;
			}
		}
		throw new IllegalArgumentException("no chart action " + kind.getName());
	}

	/** A toggle action as a toggle button, any other as a plain button */
	public static AbstractButton toButton(Action action) {
		return action.getValue(Action.SELECTED_KEY) != null ? new JToggleButton(action) : new JButton(action);
	}
}
