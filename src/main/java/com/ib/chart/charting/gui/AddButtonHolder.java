package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ji18n.Language;

import jtoolbar.ButtonHolder;

/**
 * The add button of a customize tab: it applies the tab's changes.
 */
class AddButtonHolder extends ButtonHolder {
    AddButtonHolder(final CustomizePanelBase panel, String textKey, Icon icon) {
        super(new AbstractAction(Language.get(textKey)) {
            public void actionPerformed(ActionEvent e) {
                panel.applyChanges();
                // Disabled after applying, as nothing is left to apply until a row changes again.
                panel.setAddEnabled(false);
            }
        }, icon, null);
    }
}
