package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.PlotArea;
import com.ib.chart.charting.plot.PlotElement;
import com.ib.chart.charting.plot.PlotMarkerEntity;
import com.ib.chart.charting.plot.StackedPlot;
import com.ib.chart.charting.rendering.DataItemEntity;
import com.ib.chart.charting.tooltip.TooltipManager;
import com.ib.chart.settings.gui.ChartSettingsDialog;

import generictick.IndexCapability;
import generictick.IndexManager;

import solleza.ChartDataModel;
import solleza.data.HighLowDataSeries;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import jclient.Instrument2;
import jclient.ClientContext;

import jfix.UserSettings;

import cybezo.hotkey.HotkeyHandler;
import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyProvider;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import veldaren.html.HtmlAware;

import jutils.DesktopUtils;
import jutils.Log;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.LegendItemEntity;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.plot.Plot;

import trader.common.hotkey.HotkeySet;

/** <body><p>The purpose of {@link ChartInteractionPanel} class is to provide interaction with graphical representation of plotted objects</p></body> */
public class ChartInteractionPanel extends ChartPanel implements HotkeyProvider, SelectionSource, HtmlAware {
	/** For translation */
	public static final String naLabel = Language.getString("O_NA");

	private static final boolean ENABLED = true;

	/** tooltip manager */
	private final TooltipManager tooltipManager;
	/** cursor controller */
	private final CursorController cursorController;
	/** settings */
	private final ChartWindowConfig windowConfig;
	/** Hot key and selection support */
	private final HotkeyHandler hotkeyHandler;
	/** Chart context */
	private final ChartContext context;
	/** True if the entity under the mouse is a data item. */
	private boolean hasDataEntity;
	/** True if tooltip was shown. */
	private boolean tooltipShown;
	/** True if has index entity */
	private boolean hasIndexEntity;
	/** Image scale if image does not fit in window. */
	private AffineTransform scaleTransform;

	/**
	 * Get image scale if image does not fit in window.
	 *
	 * @return image scale if image does not fit in window.
	 */
	public AffineTransform getScaleTransform() {
		return scaleTransform;
	}

	/**
	 * Get chart model.
	 *
	 * @return chart model.
	 */
	public ChartContext getChartModel() {
		return context;
	}

	/**
	 * Get client context.
	 *
	 * @return client context.
	 */
	private static ClientContext getClientContext() {
		return ClientContext.getInstance();
	}

	/**
	 * Get index manager.
	 *
	 * @return index manager.
	 */
	private static IndexManager getIndexManager() {
		return getClientContext().getGenericTicks().getIndexManager();
	}

	/**
	 * Get user settings.
	 *
	 * @return user settings.
	 */
	private static UserSettings getUserSettings() {
		return getClientContext().getUserSettings();
	}

	/**
	 * Create new instance.
	 *
	 * @param chart chart.
	 * @param tooltipManager tooltip manager.
	 * @param popupMenu popup menu.
	 * @param windowConfig window configuration.
	 * @param cursorController cursor controller.
	 * @param hotkeyHandler hot key handler and selection support.
	 * @param context chart context.
	 */
	public ChartInteractionPanel(final JFreeChart chart, final TooltipManager tooltipManager, final ChartPopupMenu popupMenu, final ChartWindowConfig windowConfig, final CursorController cursorController, final HotkeyHandler hotkeyHandler, final ChartContext context) {
		super(chart, 680, 420, 1, 1, Integer.MAX_VALUE, Integer.MAX_VALUE, !windowConfig.isBufferDisabled(),
		/* properties = */false, false, false, false, true);
		this.context = context;
		this.tooltipManager = tooltipManager;
		this.windowConfig = windowConfig;
		this.cursorController = cursorController;
		this.hotkeyHandler = hotkeyHandler;

		// set initial cursor
		setCursor(CursorController.DEFAULT_CURSOR);

		if(windowConfig.getColorScheme().getBackground() != null) {
			getChart().setBackgroundPaint(this.windowConfig.getColorScheme().getBackground().getPaint());
		}

		// set the chart's entity collection that we use
		getChartRenderingInfo().setEntityCollection(new ContextEntityCollection(context));
		setPopupMenu(popupMenu);

		this.setFocusable(false);
	}

	@Override
	public HotkeySet getHotkeys() {
		return hotkeyHandler.getHotkeys();
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return hotkeyHandler.getSelectionProvider();
	}

	@Override
	public String getToolTipText(final MouseEvent event) {
		// The three entity flags are reset on every call because getToolTipLocation, mouseExited
		// and isDetailedTooltip read them afterwards; they describe only the entity under the most
		// recent tooltip request.
		String tooltipText = null;
		hasDataEntity = false;
		tooltipShown = false;
		hasIndexEntity = false;
		boolean notShowTooltip = false;
		boolean processCalculatedIndexTooltip = false;
		ChartRenderingInfo info;
		EntityCollection entities;
		ChartEntity entity;
		info = getChartRenderingInfo();
		if(info == null) {
			return null;
		}
		entities = info.getEntityCollection();
		if(entities == null) {
			return null;
		}
		Insets insets = getInsets();
		// Entity lookup works in chart coordinates, so the mouse position is shifted by the insets
		// and divided by the panel scale; for example x=210, left inset 10 and scale 2.0 give 100.
		entity = entities.getEntity((event.getX() - insets.left) / getScaleX(), (event.getY() - insets.top) / getScaleY());
		if(entity == null) {
			return null;
		} else {
			tooltipText = entity.getToolTipText();
			// Handle calculated index tooltip: the instrument id follows '#'.
			if(getUserSettings().isCalculatedIndexTooltipEnabled()) {
				if(Log.isNotEmpty(tooltipText)
					&& tooltipText.startsWith("__calculated_index_price__")
					&& tooltipText.indexOf("#") > 0) {
					try {
						// The id is the whole text after the first '#'; a non-numeric tail lands
						// in the catch below and suppresses the tooltip entirely instead of
						// showing the raw marker text.
						int shiftHashCode = Integer.parseInt(tooltipText.substring(tooltipText.indexOf("#") + 1));
						Instrument2 instrument2 = null;
						// Only the first instrument whose tooltip id matches is used; later
						// duplicates with the same id are never reached.
						for(Instrument2 instrument : getChartModel().getSettings().getInstruments()) {
							if(!Instrument2.isNull(instrument)) {
								if(instrument.getTooltipId() == shiftHashCode) {
									instrument2 = instrument;
									break;
								}
							}
						}
						if(!Instrument2.isNull(instrument2)) {
							getIndexManager().showTooltip(instrument2, event);
							// Clearing the text stops Swing from also showing the raw marker
							// string once the index manager has shown its own tooltip.
							tooltipText = null;
						}
					} catch(NumberFormatException e) {
						tooltipText = null;
					}
				}
			}

			hasDataEntity = (entity instanceof DataItemEntity);
			hasIndexEntity = (entity instanceof IndexEntity);
			processCalculatedIndexTooltip = (entity instanceof PlotMarkerEntity);
			if((entity instanceof LegendItemEntity)) {
				notShowTooltip = true;
			}
		}
		// A null or empty text is returned as is, so no tooltip appears and the entity flags set
		// above still stand.
		if(!Log.isNotEmpty(tooltipText)) {
			return tooltipText;
		}
		// Index entities always keep the plain Swing tooltip, whatever the detailed tooltip
		// settings are.
		if(hasIndexEntity) {
			return tooltipText;
		}
		if(isDetailedTooltip()) {
			if(!isTooltipEnabled() && !hasDataEntity && !processCalculatedIndexTooltip) {
				return tooltipText;
			}
			// Plot marker entities skip the tooltip manager and fall through with their text, so
			// they get the standard Swing tooltip.
			if(!processCalculatedIndexTooltip) {
				// The last argument is false for legend items, which still pass their text to the
				// tooltip manager but ask it not to show it.
				tooltipManager.showTooltip(tooltipText, context.getTooltipTitle(), !notShowTooltip);
				tooltipShown = true;
				// Returning null after handing the text to the tooltip manager keeps Swing from
				// drawing a second tooltip on top.
				tooltipText = null;
			}
			return tooltipText;
		}
		// Without a detailed tooltip, only plot marker entities keep a Swing tooltip; every other
		// entity gets none.
		if(!processCalculatedIndexTooltip) {
			tooltipText = null;
		}
		return tooltipText;
	}

	/** Resolve index tooltip as native index tooltip. */
	private boolean resolveNativeIndexTooltip(final MouseEvent event) {
		try {
			PlotArea plot = getPlotAt(event.getX(), event.getY());
			String toolTipText = plot == null ? null : plot.getToolTipText(event);
			if(Log.isNotEmpty(toolTipText)) {
				// extract plot name
				String[] toolTipTextParts = toolTipText.split(" ");
				// The plot tooltip is expected to start with "SYMBOL@EXCHANGE" followed by a
				// space; any other shape falls through and returns false.
				if(toolTipTextParts.length > 1) {
					toolTipTextParts = toolTipTextParts[0].split("@");
					if(toolTipTextParts.length == 2) {
						String contract = toolTipTextParts[0];
						String exchange = toolTipTextParts[1];
						for(Object item : getClientContext().getInstrumentCache().getInstruments()) {
							Instrument2 instrument = (Instrument2) item;
							if(!Instrument2.isNull(instrument) && Log.areEqual(instrument.getSymbol(), contract)
								&& Log.areEqual(instrument.getExchange(), exchange)
								&& instrument.isIndex()
								&& IndexManager.isCalculatedIndexEnabled() && IndexManager.isNativeIndexEnabled()) {
								IndexManager indexManager = getClientContext().getGenericTicks().getIndexManager();
								if(indexManager.isNativeIndex(instrument)) {
									indexManager.showTooltip(instrument, event);
									return true;
								}
								IndexCapability indexCapability = indexManager.getCapability(instrument);
								// An index that is not reported as native still counts when its
								// capability includes native data.
								if(indexCapability == IndexCapability.NATIVE || indexCapability == IndexCapability.CALCULATED_AND_NATIVE) {
									indexManager.showTooltip(instrument, event);
									return true;
								}
							}
						}
					}
				}
			}
		} catch(Exception ex) {
			Log.logError("Could not resolve native index tooltip: " + ex.getMessage(), ex);
		}
		return false;
	}

	@Override
	public Point getToolTipLocation(final MouseEvent event) {
		Point location = super.getToolTipLocation(event);
		// The tooltip is moved only in detailed mode with tooltips disabled and no index entity;
		// in every other case the default Swing location is kept.
		if(!isDetailedTooltip() || isTooltipEnabled() || hasIndexEntity) {
			return location;
		}
		PlotArea plot = getPlotAt(event.getX(), event.getY());
		if(plot == null) {
			return location;
		}
		Rectangle2D plotArea = plot.getArea();
		if(plotArea == null) {
			return location;
		}
		if(!plotArea.contains(event.getPoint())) {
			// A point outside the plot area pins the tooltip to that area's top-left corner.
			location = new Point((int) plotArea.getX(), (int) plotArea.getY());
		}
		return location;
	}

	/**
	 * Check is the data point a x, y coordinates should be highlightable.
	 *
	 * @param x coordinate.
	 * @param y coordinate.
	 * @return <code>true</code> if item is highlightable
	 */
	public boolean isHighlightableAt(final double x, final double y) {
		ChartRenderingInfo info = getChartRenderingInfo();
		if(info == null) {
			return false;
		}
		EntityCollection entities = info.getEntityCollection();
		if(entities == null) {
			return false;
		}
		Object entity = entities.getEntity(x, y);
		return entity instanceof DataItemEntity
			|| entity instanceof PlotMarkerEntity;
	}

	/** Hide tooltip if was shown before. */
	public void hideTooltip() {
		if(this.tooltipManager == null) {
			return;
		}
		this.tooltipManager.hideTooltip();
	}

	/** Print chart as an image. */
	public void createChartPrintJob() {
		try {
			PrinterJob pjob = PrinterJob.getPrinterJob();
			PageFormat pf = pjob.defaultPage();
			pf.setOrientation(PageFormat.LANDSCAPE);
			PageFormat pf2 = pjob.pageDialog(pf);
			// pageDialog returns the same object when the user cancels, so identity comparison is
			// the cancel check.
			if(pf2 == pf) {
				return;
			}
			pjob.setPrintable(this, pf2);
			if(!pjob.printDialog()) {
				return;
			}
			pjob.print();
		} catch(Exception e) {
			Log.logException(e);
		}
	}

	/**
	 * Paint chart to the specified graphics object.
	 *
	 * @param graphics graphics.
	 * @param pageFormat page format.
	 * @param page page number.
	 * @return int code for painting result (errors).
	 */
	@Override
	public int print(final Graphics graphics, final PageFormat pageFormat, final int page) {
		// The chart always prints on exactly one page; any other page index ends the job.
		if(page != 0) {
			return NO_SUCH_PAGE;
		}

		Graphics2D g2 = (Graphics2D) graphics;
		double x = pageFormat.getImageableX();
		double y = pageFormat.getImageableY();
		double w = pageFormat.getImageableWidth();
		double h = pageFormat.getImageableHeight();

		ChartRenderingInfo info = new ChartRenderingInfo();
		// A fresh rendering info keeps the print pass from overwriting the on-screen entity
		// collection used for hit testing.
		info.setEntityCollection(new ContextEntityCollection(getChartModel()));

		getChart().draw(g2, new Rectangle2D.Double(x, y, w, h), getAnchor(), info);
		return PAGE_EXISTS;
	}

	@Override
	public void chartChanged(final ChartChangeEvent event) {
		// Cached ranges are invalidated before the superclass redraws, so the new drawing uses
		// ranges recalculated from the changed chart.
		if (context.getDataModel().getRangeCalculator() != null) {
			context.getDataModel().getRangeCalculator().invalidate();
		}
		super.chartChanged(event);
	}

	/** Draws the chart, scaling it when the available size is outside the draw limits. */
	public void drawScaledChart(final Graphics2D g2) {
		// The transform is cleared first so callers see null whenever the chart is drawn unscaled.
		scaleTransform = null;
		Dimension size = this.getSize();
		Insets insets = this.getInsets();
		Rectangle2D available = new Rectangle2D.Double(insets.left, insets.top,
			size.getWidth() - insets.left - insets.right, size.getHeight() - insets.top
				- insets.bottom);
		double drawWidth = available.getWidth();
		double drawHeight = available.getHeight();
		double scaleX = 1.0;
		double scaleY = 1.0;
		boolean scale = false;
		if(drawWidth < getMinimumDrawWidth()) {
			// The chart is drawn at the limit size and then scaled to fit; for example 340 px
			// available against a 680 px minimum gives scaleX 0.5.
			scaleX = drawWidth / getMinimumDrawWidth();
			drawWidth = getMinimumDrawWidth();
			scale = true;
		}
		else if(drawWidth > getMaximumDrawWidth()) {
			scaleX = drawWidth / getMaximumDrawWidth();
			drawWidth = getMaximumDrawWidth();
			scale = true;
		}
		if(drawHeight < getMinimumDrawHeight()) {
			scaleY = drawHeight / getMinimumDrawHeight();
			drawHeight = getMinimumDrawHeight();
			scale = true;
		}
		else if(drawHeight > getMaximumDrawHeight()) {
			scaleY = drawHeight / getMaximumDrawHeight();
			drawHeight = getMaximumDrawHeight();
			scale = true;
		}
		Rectangle2D.Double chartArea = new Rectangle2D.Double(0.0, 0.0, drawWidth, drawHeight);
		AffineTransform saveTransform = g2.getTransform();
		g2.translate(insets.left, insets.top);
		if(scale) {
			scaleTransform = AffineTransform.getScaleInstance(scaleX, scaleY);
			g2.transform(scaleTransform);
		}
		getChart().draw(g2, chartArea, getAnchor(), getChartRenderingInfo());
		// The caller's transform is restored before disposing, so the insets translation and scale
		// do not leak out.
		g2.setTransform(saveTransform);
		g2.dispose();
		// clear the anchor
		setAnchor(null);
	}

	/**
	 * Process mouse motion event and passe it (event) to cursor controller.
	 *
	 * @param event - mouse motion event.
	 */
	@Override
	public void processMouseMotionEvent(final MouseEvent event) {
		// While the settings dialog is open, mouse motion is ignored and neither the cursor nor
		// the crosshair updates.
		if(!context.isInitialized() || isSettingsFlagSet()) {
			return;
		}
		context.onMouseActivity();
		super.processMouseMotionEvent(event);
		if(cursorController == null) {
			return;
		}
		cursorController.mouseMoved(event, getScreenDataAreaFor(event));
		refreshCursor();
		if (context.isCrosshairActive() || cursorController.needsRepaint()) {
			context.repaintChart();
		}
	}

	/**
	 * Process mouse exit event and passe it (event) to cursor controller.
	 *
	 * @param event - mouse event.
	 */
	@Override
	public void mouseExited(final MouseEvent event) {
		if(!context.isInitialized() || isSettingsFlagSet()) {
			return;
		}
		context.onMouseActivity();
		if(cursorController != null) {
			cursorController.mouseMoved(event, getScreenDataAreaFor(event));
			context.repaintChart();
		}
		super.mouseExited(event);

		ChartDataModel dataProvider = context.getDataModel();
		if (dataProvider != null) {
			HighLowDataSeries highLowData = dataProvider.getHighLowSeries();
			if (highLowData != null) {
				highLowData.clearHighlight();
			}
			context.repaintChart();
		}

		// The N/A text replaces a detailed tooltip that was left showing for a non-data entity
		// when the mouse leaves the panel.
		if(tooltipShown && !hasDataEntity) {
			tooltipManager.showTooltip(naLabel, "", false);
		}
	}

	/**
	 * Check is a settings flag set.
	 *
	 * @return <code>true</code> if flag is set.
	 */
	private static boolean isSettingsFlagSet() {
		return ChartSettingsDialog.isActive();
	}

	/**
	 * Process mouse click event and passe it (event) to cursor controller.
	 *
	 * @param event - mouse event.
	 */
	public void mouseClicked(final MouseEvent event) {
		if(!context.isInitialized() || isSettingsFlagSet()) {
			return;
		}
		// Left and middle clicks on a plot element activate it and go no further; right clicks
		// always reach the cursor controller path.
		if(!SwingUtilities.isRightMouseButton(event)) {
			PlotElement element = findPlotElementAt(event.getX(), event.getY());
			if (element != null) {
				element.activate();
				return;
			}
		}

		Rectangle2D screenDataArea = getScreenDataAreaFor(event);
		if(!shouldHandleMouse(event, screenDataArea)) {
			return;
		}
		cursorController.mouseClicked(event, screenDataArea);
	}

	/**
	 * Find plot element for a position on screen.
	 *
	 * @param screenX x coordinate on screen.
	 * @param screenY y coordinate on screen.
	 * @return element at the position
	 */
	private PlotElement findPlotElementAt(int screenX, int screenY) {
		PlotArea plot = getPlotAt(screenX, screenY);
		Point2D javaPoint = translateScreenToJava2D(new Point(screenX, screenY));
		int pointX = (int) javaPoint.getX();
		int pointY = (int) javaPoint.getY();
		if(plot == null) {
			// "undefined" plot
			PlotElement generalElement = context.getDrawingLayer().getElements().findElementAt(pointX, pointY);
			return generalElement;
		}
		PlotElement element = plot.findElementAt(
			pointX,
			pointY);
		return element;
	}

	/** fires when mouse is moved over the chart */
	@Override
	public void mouseMoved(MouseEvent e) {
		if (!DesktopUtils.isTestMode()) {
			ToolTipManager.sharedInstance().mouseEntered(e);
		}
		super.mouseMoved(e);
	}

	/**
	 * Process mouse push event and passe it (event) to cursor controller.
	 *
	 * @param event - mouse event.
	 */
	@Override
	public void mousePressed(final MouseEvent event) {
		if(!context.isInitialized()) {
			return;
		}
		// Focus is cleared globally before the request, so pressing on the chart takes focus away
		// from any other component even though the panel is not focusable.
		FocusManager.getCurrentManager().clearGlobalFocusOwner();
		requestFocusInWindow();
		Rectangle2D screenDataArea = getScreenDataAreaFor(event);
		// Presses taken by the cursor controller never reach the superclass, so its zoom handling
		// does not start for them.
		if(shouldHandleMouse(event, screenDataArea)) {
			cursorController.mousePressed(event, screenDataArea);
			refreshCursor();
			return;
		}
		super.mousePressed(event);
	}

	/**
	 * Process mouse release event and passe it (event) to cursor controller.
	 *
	 * @param event - mouse event.
	 */
	@Override
	public void mouseReleased(final MouseEvent event) {
		if(!context.isInitialized()) {
			return;
		}
		Rectangle2D screenDataArea = getScreenDataAreaFor(event);
		if(shouldHandleMouse(event, screenDataArea)) {
			cursorController.mouseReleased(event, screenDataArea);
			refreshCursor();
			context.repaintChart();
			return;
		}
		super.mouseReleased(event);
	}

	/**
	 * Process mouse drag event and passe it (event) to cursor controller.
	 *
	 * @param event - mouse motion event.
	 */
	@Override
	public void mouseDragged(final MouseEvent event) {
		if(!context.isInitialized()) {
			return;
		}

		Rectangle2D red = getScreenDataAreaFor(event);
		if(!shouldHandleMouse(event, red)) {
			return;
		}
		cursorController.mouseDragged(event, red);
	}

	/**
	 * Get screen data area for a point on screen.
	 *
	 * @param event event.
	 * @return screen data area.
	 */
	@SuppressWarnings("deprecation")
	private Rectangle2D getScreenDataAreaFor(final MouseEvent event) {
		int x = event.getX();
		int y = event.getY();
		Rectangle2D red = super.getScreenDataArea(x, y);
		// When the superclass finds no data area, the area of the subplot under the point is
		// scaled to screen space; this can still return null when no subplot is there.
		if(red == null) { // needs to scale plot dimensions
			int plotIndex = getSubplotIndexAt(x, y);
			if(plotIndex >= 0) {
				red = scale(getChartRenderingInfo().getPlotInfo().getSubplotInfo(plotIndex)
					.getDataArea());
			}
		}
		return red;
	}

	/** Refresh cursor shape. */
	public void refreshCursor() {
		if(cursorController == null) {
			return;
		}
		Cursor oldCursor = cursorController.getCursor();
		// Identity comparison skips redundant setCursor calls, which would otherwise also update
		// the enclosing ChartWindow on every move.
		if(getCursor() == oldCursor) {
			return;
		}

		if(oldCursor != null) {
			setCursor(oldCursor);
		}
		else {
			setCursor(CursorController.DEFAULT_CURSOR);
		}
	}

	/**
	 * Set cursor this component for all window top level component. (sub panel &amp; scroll panel)
	 *
	 * @param cursor - cursor.
	 */
	@Override
	public void setCursor(final Cursor cursor) {
		final Window window = SwingUtilities.getWindowAncestor(this);
		// Only a ChartWindow ancestor gets the cursor too, so scroll and sub panels show the same
		// shape.
		if(window instanceof ChartWindow) {
			window.setCursor(cursor);
		}
		super.setCursor(cursor);
	}

	/**
	 * Check is mouse event can interact with the cursor controller.
	 *
	 * @param event mouse event.
	 * @param screenDataArea data area in the chart.
	 * @return <code>true</code> if conditions to communicate with the cursor controller are satisfied.
	 */
	private boolean shouldHandleMouse(final MouseEvent event, final Rectangle2D screenDataArea) {
		if(cursorController != null) {
			// Left-button events always go to the cursor controller; other buttons go there only
			// when the controller claims them.
			if(SwingUtilities.isLeftMouseButton(event)) {
				return true;
			}
			if(cursorController.handles(event, screenDataArea)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check is tooltip enabled.
	 *
	 * @return <code>true</code> if tooltip is enabled.
	 */
	public boolean isTooltipEnabled() {
		return windowConfig.isTooltipEnabled();
	}

	/**
	 * Check is detailed tooltip enabled.
	 *
	 * @return <code>true</code> if detailed tooltip enabled.
	 */
	public boolean isDetailedTooltip() {
		// Evaluated as A || (B && (C || D)) || (E && F): an index entity alone enables detailed
		// mode, and so does a data entity with data details shown.
		return hasIndexEntity
			|| windowConfig.isDetailedTooltipEnabled()
			&& (getChartModel().getSettings().isShowDetailedTooltip()
			|| getChartModel().getSettings().isShowIndexDetails())
			|| hasDataEntity && getChartModel().getSettings().isShowDataDetails();
	}

	/**
	 * Get tooltip text for location.
	 *
	 * @param event mouse event.
	 * @return tooltip text.
	 */
	public String getTooltipTextAt(final MouseEvent event) {
		PlotArea plotArea = getPlotAtEvent(event);
		if(plotArea == null) {
			return null;
		}
		String toolTipText = plotArea.getDescription();
		return toolTipText;
	}

	/**
	 * Get plot at mouse event location.
	 *
	 * @param event mouse event.
	 * @return plot at location.
	 */
	public PlotArea getPlotAtEvent(final MouseEvent event) {
		return getPlotAt(event.getX(), event.getY());
	}

	/**
	 * Get plot at location.
	 *
	 * @param x x coordinate.
	 * @param y y coordinate.
	 * @return plot at location.
	 */
	public PlotArea getPlotAt(final int x, final int y) {
		Plot plot = getChart().getPlot();
		if(!(plot instanceof StackedPlot)) {
			return null;
		}
		int subplotIndex = getSubplotIndexAt(x, y);
		if(subplotIndex < 0) {
			return null;
		}
		return ((StackedPlot) plot).getPlotArea(subplotIndex);
	}

	/**
	 * Get subplot index at location.
	 *
	 * @param x x coordinate.
	 * @param y y coordinate.
	 * @return subplot index at location.
	 */
	public int getSubplotIndexAt(final int x, final int y) {
		Plot plot = getChart().getPlot();
		if(!(plot instanceof StackedPlot)) {
			return -1;
		}
		StackedPlot cp = (StackedPlot) plot;
		Point2D juava2DPoint = translateScreenToJava2D(new Point(x, y));
		int plotIndex = getChartRenderingInfo().getPlotInfo().getSubplotIndex(juava2DPoint);
		// When the rendering info has no subplot at the point, the stacked plot's own search is
		// the fallback; -1 still means no subplot.
		if(plotIndex < 0) {
			plotIndex = cp.findSubplotIndex(juava2DPoint);
		}
		return plotIndex;
	}

	/** Paint chart's canvas. */
	public void paintChartArea(final Graphics graphics) {
		if(!context.isInitialized()) {
			return;
		}
		// A panel with no width or height is skipped, as no chart area can be drawn into it.
		if(getWidth() <= 0) {
			return;
		}
		if(getHeight() <= 0) {
			return;
		}
		paintComponent(graphics);
		paintBorder(graphics);
		paintChildren(graphics);
	}
}
