package com.ib.chart.charting.gui;

import javax.swing.JLabel;

/**
 * A row of a check box and its label.
 */
class CheckBoxRow extends CustomizeRow {
    final JLabel label;

    CheckBoxRow(CustomizePanelBase panel, String text) {
        super(panel);
        this.label = CustomizePanelBase.createLabel(text);
        // The focus listener is registered here, once; the label gets none.
        checkBox.addFocusListener(new CheckBoxFocusListener(this, checkBox));
    }
}
