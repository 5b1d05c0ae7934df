package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

import com.ib.chart.subchart.SubChartHost;

/**
 * One sub chart of a chart window's desktop, in its own inner frame titled with the chart's name
 * and period. Activating the frame makes its chart the window's selected one.
 */
public class ChartInternalFrame extends JInternalFrame {
    private final SubChartHost host;
    private final SubChartPanel chart;

    public ChartInternalFrame(SubChartHost host, SubChartPanel chart) {
        // The frame is resizable, closable, maximizable and iconifiable. The title is set in init.
        super("", true, true, true, true);
        this.host = host;
        this.chart = chart;
    }

    /** Puts the chart in the frame under its title, at the chart's size. */
    public void init() {
        getContentPane().add(chart, BorderLayout.CENTER);
        refreshTitle();
        // A chart with no preferred width yet gets 400 by 300.
        setSize(chart.getPreferredSize().width > 0 ? chart.getPreferredSize() : new java.awt.Dimension(400, 300));
    }

    public SubChartPanel getChart() {
        return chart;
    }

    /** The chart becomes the window's selected chart and the frame the desktop's selected frame. */
    public void activate() {
        // The host is told first, so the chart is the window's selected one even if the frame's
        // selection is vetoed.
        host.selectChart(chart);
        try {
            setSelected(true);
        } catch (PropertyVetoException e) {
            // the desktop keeps its current frame
        }
    }

    /** The frame stops being the desktop's selected frame. */
    public void deactivate() {
        try {
            setSelected(false);
        } catch (PropertyVetoException e) {
            // the desktop keeps its current frame
        }
    }

    /** The chart loads its data again and the title follows its instrument and period. */
    public void refresh() {
        // The chart is refreshed before the title is built, so the title shows the new period.
        chart.refresh();
        refreshTitle();
    }

    /** Takes the chart out of the frame and closes it. */
    public void close() {
        // The chart is removed before dispose, which leaves it without a parent.
        getContentPane().remove(chart);
        dispose();
    }

    private void refreshTitle() {
        String period = chart.getPeriodText();
        // With no period text, the title is just the chart name, with no trailing space.
        setTitle(period.length() == 0 ? chart.getChartName() : chart.getChartName() + " " + period);
    }
}
