/*
 * A focus listener for a checkbox row. When the checkbox gains focus and the owning dialog is not
 * updating, it makes that checkbox the current selection across the panel's rows.
 */
package com.ib.chart.charting.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

class CheckBoxFocusListener extends FocusAdapter {
    final CheckBoxRow owner;
    final JCheckBox checkBox;
    
    CheckBoxFocusListener(final CheckBoxRow owner, final JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
    
    @Override
    public void focusGained(FocusEvent evt) {
        // The updating check stops focus changes that happen during the dialog's own updates from
        // changing the selection.
        if (!owner.panel.isOwnerActive()) owner.panel.updateSelection( checkBox);
    }
}
