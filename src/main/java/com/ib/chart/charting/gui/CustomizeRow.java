package com.ib.chart.charting.gui;

import javax.swing.JCheckBox;

/**
 * A row of a customize tab, picked by its check box.
 */
abstract class CustomizeRow {
    final CustomizePanelBase panel;
    final JCheckBox checkBox = new JCheckBox();

    CustomizeRow(CustomizePanelBase panel) {
        this.panel = panel;
        // Not opaque, so the row's highlight shows through the box.
        checkBox.setOpaque(false);
    }

    boolean isSelected() {
        return checkBox.isSelected();
    }

    /** The select-all box gives every row its state; another row's box leaves this one as it is */
    void applySelection(JCheckBox selected) {
        if (selected == panel.getSelectAllBox()) {
            checkBox.setSelected(selected.isSelected());
        }
    }
}
