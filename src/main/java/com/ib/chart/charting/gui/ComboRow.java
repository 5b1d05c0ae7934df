package com.ib.chart.charting.gui;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A row of a check box, a label and a combo box of the row's choices; the row lights up under the
 * mouse and a click on it, off the combo, toggles its check box.
 */
class ComboRow extends CustomizeRow {
    final JLabel label;
    final JComboBox combo;

    ComboRow(CustomizePanelBase panel, String text, Object[] choices, Object choice) {
        super(panel);
        this.label = CustomizePanelBase.createLabel(text);
        this.combo = new JComboBox(choices);
        combo.setSelectedItem(choice);
        // The box, label and combo all listen, so a click anywhere on the row is caught.
        CustomizePanelBase.addMouseAdapter(new ComboMouseAdapter(this), getRowComponents(this));
    }

    static JComponent[] getRowComponents(ComboRow row) {
        return new JComponent[] {row.checkBox, row.label, row.combo};
    }

    void onSelection() {
        // Toggles first, then tells the panel, so it sees the new state.
        checkBox.setSelected(!checkBox.isSelected());
        panel.updateSelection(checkBox);
    }
}
