/*
 * Builds the content panel of a chart window, with an optional header panel above the chart view.
 * The header is created once unless the window hides headers, so it may be null. setView rebuilds
 * the content, setActiveChart binds the window's footer and title (and, when tiled, the header) to
 * the chosen chart and pauses or resumes it, and refreshLayout pushes colors and visibility
 * options to the header. Charts from createChart share one title listener that retitles the window
 * only for the selected chart.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;

import cybezo.settings.ChartWindowConfig;

import belvalio.WindowGroup;
import belvalio.chart.TwsChartSettings;

import jutils.ValueListener;

import trader.action.WindowAction;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

/**
* Holds the content of a ChartWindow with its set of charts
*/
public class ChartWindowPanel {
	private final ChartWindow window;
	private final ValueListener<SubChartPanel> titleListener = new ActiveChartTitleListener(this, null);
	private final JPanel content = new JPanel(new BorderLayout());
	final private ChartHeaderPanel header;
	final private WindowAction action = new ChartWindowSettingsAction(this, DefaultLocationTag.CHART_WINDOW, Resources.CHART_WINDOW_ACTION);

	public AbstractAction getWindowAction() {
		return window.getActionProvider().getAction();
	}

	public AbstractAction getPanelAction() {
		return action;
	}

	public ChartWindowConfig getConfig() {
		return window.getConfig();
	}

	public JComponent getContent() {
		return content;
	}

	public ChartWindowPanel(ChartWindow window) {
		this.window = window;
		this.header = window.isHeaderHidden() ? null : new ChartHeaderPanel(this.window.getChartHeader() );
	}
	
	public void resetFooter() { 
		if (header != null) {
			header.resetFooter();
		}
	}

	/** Construct content for ChartWindow */
	public void setView(JComponent view) { 
		// Clearing first lets setView run repeatedly without stacking components; when tiled the
		// header is left out because setActiveChart gives it to the active chart.
		content.removeAll();
		if (!BaseChartPanel.flag) {
			if (!this.window.getChartContainer().isTiled()) {
				if (header != null) {
					content.add(header, BorderLayout.NORTH);
				}
				content.add(view, BorderLayout.CENTER);
				content.revalidate();
			}
			else {
				content.add(view, BorderLayout.CENTER);
				content.revalidate();
			}
			content.repaint();
		}
		refreshCharts();
	}

	/** Set chart as the currently active chart */
	public void setActiveChart(SubChartPanel chart) { 
		// With BaseChartPanel.flag set the chart is only paused when untiled, then resumed, and
		// every update below is skipped.
		if (BaseChartPanel.flag) {
			if (!this.window.getChartContainer().isTiled()) {
				chart.pause();
			}
			chart.resume();
			return;
		}
		// When tiled the single header panel moves out of the content and becomes the active
		// chart's extra panel.
		if (this.window.getChartContainer().isTiled()) {
			if (header != null) {
				content.remove(header);
				chart.setExtraPanel(header);
			}
		}
		this.window.getFooter().setModel(chart.getFooterModel());
		// this updates the footer
		this.window.getFooter().repaint();

		// update window title
		this.window.setTitle(chart.getHeaderModel().getTitle() );
		window.updateActions();
		// An active chart resumes only from RESTORED; an inactive one is paused.
		if (chart.getChartSettings().isActive() ) {
			if (chart.getState() == BaseChartPanel.State.RESTORED) {
				chart.resume();
			}
		}
		else {
			chart.pause();
		}
	}

	/** Create chart with given settings */
	public SubChartPanel createChart(TwsChartSettings cs) {
		final SubChartPanel chart = ChartFactory.createChart(cs, window);
		// Transfer is enabled only for windows that belong to no window group.
		chart.setTransferEnabled(window.getWindowGroup() == WindowGroup.GROUP_NONE);
		chart.addListener(SubChartContentPanel.ObservableProperty.TITLE, titleListener );
		return chart;
	}

	/** Update the header background and the header and footer visibility */
	public void refreshLayout() {
		if (!BaseChartPanel.flag && header == null) {
			return;
		}
		header.setBackground( getBackgroundColor() );
		boolean isHeaderShowing = window.getHeaderOptions().isHeaderVisible();
		boolean isFooterShowing = window.getFooterOptions().isFooterVisible();
		boolean isFooterHighlighted;
		// Unless BaseChartPanel.flag is set, a shown footer is highlighted, a hidden one is not
		// highlighted when tiled, and otherwise highlighting follows whether the window enables
		// its footer.
		if (BaseChartPanel.flag) {
			isFooterHighlighted = isFooterShowing;
		}
		else if (isFooterShowing) {
			isFooterHighlighted = true;
		} 
		else if (window.getChartContainer().isTiled()) {
			isFooterHighlighted = false;
			header.updateVisibility(isHeaderShowing, isFooterHighlighted, isFooterShowing);
			refreshCharts();
			return;
		}
		else {
			isFooterHighlighted = window.isFooterEnabled();
		}
		header.updateVisibility(isHeaderShowing, isFooterHighlighted, isFooterShowing);
		refreshCharts();
	}

	private void refreshCharts() {
		// Only charts with active settings are relaid out; with BaseChartPanel.flag set just the
		// first chart is considered.
		for (SubChartPanel chart : window.getChartContainer().getCharts()) {
			if (BaseChartPanel.flag || chart.getChartSettings().isActive()) { 
				chart.relayout();
			}
			if (BaseChartPanel.flag) {
				break;
			}
		}
	}

	private Color getBackgroundColor() {
		return getConfig().getColorScheme().getBackground().getColor();
	}

	@Override
	public String toString() {
		return window.toString();
	}

	static ChartWindow getWindow(ChartWindowPanel panel) {
		return panel.window;
	}
}
