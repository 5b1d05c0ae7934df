package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The select-all box of a tab was clicked: every row takes its state.
 */
class SelectAllListener implements ActionListener {
    private final CustomizePanelBase panel;

    SelectAllListener(CustomizePanelBase panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // While the owner is active the click leaves the rows alone; otherwise they are refreshed
        // from the box.
        if (!panel.isOwnerActive()) {
            panel.refreshSelection();
        }
    }
}
