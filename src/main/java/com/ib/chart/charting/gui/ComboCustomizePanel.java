/*
 * A chart's graphs are listed here as rows, each with a visibility check box and a bar-size combo,
 * and the edits go back to the graph settings when applied. buildItems fills the rows and the
 * graphs in step, so the row at index i always belongs to the graph at index i. hasChanges and
 * applyChanges walk both lists by that shared index. Cancel rebuilds the rows from the settings,
 * which drops unapplied edits.
 */
package com.ib.chart.charting.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsGraphSettings;

import solleza.settings.BarSize;
import solleza.settings.BarSizes;

import trader.common.tag.Tag;

/**
 * The tab of a chart's graphs: a row each, checked while the graph is shown, its combo the graph's
 * bar size. The add button applies them at once.
 */
class ComboCustomizePanel extends CustomizePanelBase {
    /**
     * These are the choices of every row's combo, in this order.
     */
    private static final BarSize[] BAR_SIZES = {BarSizes.MIN_1, BarSizes.MIN_5, BarSizes.MIN_30, BarSizes.HOURLY, BarSizes.DAILY,
        BarSizes.WEEKLY, BarSizes.MONTHLY};

    /**
     * The rows line up with graphs by index, and both are refilled together.
     */
    private final List<ComboRow> rows = new ArrayList<ComboRow>();
    private final List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();

    ComboCustomizePanel(CustomizeDialog owner, Tag tag) {
        super(owner, tag);
        getPanel().addFocusListener(new RefreshOnFocusListener(this));
    }

    protected void buildItems() {
        // Both lists and the panel are cleared first, so a rebuild on cancel starts empty and adds
        // no duplicate rows.
        rows.clear();
        graphs.clear();
        getPanel().removeAll();
        List<TwsGraphSettings> all = getChartPane().getChart().getChartSettings().getGraphSettings();
        // Three columns match the three components each row adds, so every graph takes one grid
        // row.
        getPanel().setLayout(new GridLayout(0, 3, COLUMN_GAP, COLUMN_GAP));
        for (TwsGraphSettings graph : all) {
            // A graph with an empty name is labelled by its instrument.
            ComboRow row = new ComboRow(this, graph.getName().length() > 0 ? graph.getName() : String.valueOf(graph.getInstrument()), BAR_SIZES,
                    graph.getBarSize());
            row.checkBox.setSelected(graph.isVisible());
            ActionListener changed = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A change enables the add button only while isOwnerActive is false.
                    if (!isOwnerActive()) {
                        setAddEnabled(true);
                    }
                }
            };
            row.checkBox.addActionListener(changed);
            row.combo.addActionListener(changed);
            rows.add(row);
            graphs.add(graph);
            for (javax.swing.JComponent component : ComboRow.getRowComponents(row)) {
                getPanel().add(component);
            }
        }
        // The select-all box and the add button fill the grid's last row.
        getPanel().add(getSelectAllBox());
        getPanel().add(getAddButton());
        // Freshly built rows match their graphs, so nothing is pending yet.
        getAddButton().setEnabled(false);
    }

    protected List getItems() {
        return rows;
    }

    /** a row whose check or bar size is not its graph's */
    protected boolean hasChanges() {
        for (int i = 0; i < rows.size(); i++) {
            // The bar size is compared by reference: the combo holds the graph's own bar size
            // object until another choice is picked.
            if (rows.get(i).isSelected() != graphs.get(i).isVisible() || rows.get(i).combo.getSelectedItem() != graphs.get(i).getBarSize()) {
                return true;
            }
        }
        return false;
    }

    protected void applyChanges() {
        for (int i = 0; i < rows.size(); i++) {
            // Each row is written back to the graph at its own index.
            graphs.get(i).setVisible(rows.get(i).isSelected());
            graphs.get(i).setBarSize((BarSize) rows.get(i).combo.getSelectedItem());
        }
    }

    protected void onSaveCustomize() {
        // Once the dialog saves, nothing is left to add.
        setAddEnabled(false);
    }

    /** the rows go back to the graphs as they are */
    protected void onCancelCustomize() {
        buildItems();
    }
}
