/*
 * A modal dialog customizes one chart of a window, with one card per tab, switched by that tab's
 * entry in the left column. Each tab is built when it is added, with the updating flag raised so
 * its listeners skip the changes made while filling it. OK goes through a listener that calls
 * saveSettings, which hands each tab's changes to the chart settings and then reloads the chart
 * once. Cancel lets every tab reset itself and closes the dialog. A locked chart still shows its
 * tabs, but saving applies nothing.
 */
package com.ib.chart.charting.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartPane;
import com.ib.chart.gui.SubChartPanel;

import ji18n.Language;

import trader.common.tag.Tag;

/**
 * Customizes a chart of a window: a tab a part of it, picked by its entry on the left; OK applies
 * the tabs' changes and loads the chart again, Cancel drops them.
 */
public class CustomizeDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final ChartWindow window;
    private final ChartPane chartPane;
    private final boolean editable;
    private final List<CustomizePanelBase> tabs = new ArrayList<CustomizePanelBase>();
    private final CardLayout cards = new CardLayout();
    private final JPanel content = new JPanel(cards);
    private final JPanel entries = new JPanel();
    private boolean updating;
    private boolean handled;

    public CustomizeDialog(ChartWindow window, SubChartPanel chart) {
        super(window, Language.get("Customize"), true);
        this.window = window;
        this.chartPane = new ChartPane(chart);
        // A locked chart's settings are shown but never applied.
        this.editable = !chart.getChartSettings().isLocked();
        entries.setLayout(new BoxLayout(entries, BoxLayout.Y_AXIS));
        // Tabs are added before the buttons and before pack, so the dialog sizes to their content.
        addTab(new ComboCustomizePanel(this, new Tag("Graphs")));
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(new SaveAndCloseListener(this));
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each tab drops its unapplied edits before the dialog goes away.
                for (CustomizePanelBase tab : tabs) {
                    tab.onCancelCustomize();
                }
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(entries, BorderLayout.WEST);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(window);
    }

    private void addTab(final CustomizePanelBase tab) {
        tabs.add(tab);
        // The flag stays raised only for the fill, so the listeners react to the user's changes
        // afterwards.
        updating = true;
        tab.buildItems();
        updating = false;
        // A card's name is its tab's position, "1" for the first tab, so each menu entry shows its
        // own card.
        final String name = String.valueOf(tabs.size());
        content.add(tab.getPanel(), name);
        tab.getMenu().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cards.show(content, name);
                // The tab is told after its card becomes visible.
                tab.onShow();
            }
        });
        entries.add(tab.getMenu());
    }

    public List<CustomizePanelBase> getTabs() {
        return tabs;
    }

    ChartWindow getChart() {
        return window;
    }

    ChartPane getChartPane() {
        return chartPane;
    }

    /** while the tabs are being filled, their listeners ignore the changes */
    boolean isUpdating() {
        return updating;
    }

    /** a locked chart is shown, not changed */
    boolean isEditable() {
        return editable;
    }

    /**
     * The flag is only stored here; the static accessors let the dialog's listeners read and set
     * it.
     */
    static boolean isHandled(CustomizeDialog dialog) {
        return dialog.handled;
    }

    static void setHandled(CustomizeDialog dialog, boolean handled) {
        dialog.handled = handled;
    }

    /** The tabs' changes go to the chart, which loads again */
    static void saveSettings(CustomizeDialog dialog) {
        for (CustomizePanelBase tab : dialog.tabs) {
            // Changes are applied only on an editable chart, and only for a tab that reports any.
            if (dialog.editable && tab.hasChanges()) {
                tab.applyChanges();
            }
            // Every tab is told of the save, changed or not.
            tab.onSaveCustomize();
        }
        // The chart loads once, after all tabs have written their changes.
        dialog.chartPane.getChart().updateChart();
    }

    static void closeDialog(CustomizeDialog dialog) {
        dialog.dispose();
    }
}
