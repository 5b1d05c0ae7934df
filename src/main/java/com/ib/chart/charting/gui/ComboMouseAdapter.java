/*
 * A mouse listener for a combo row. Entering highlights the row's components with the panel
 * background colour, and exiting turns them transparent again. A press anywhere except the combo
 * box itself selects the row. All three do nothing while the owning dialog is updating.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

class ComboMouseAdapter extends MouseAdapter {
    final ComboRow owner;
    
    ComboMouseAdapter(final ComboRow owner) {
        this.owner = owner;
    }
    
    @Override
    public void mouseEntered(MouseEvent evt) {
        if (!owner.panel.isOwnerActive()) {
            owner.panel.setComponentsStyle( true, owner.panel.getBackgroundColor(), ComboRow.getRowComponents( owner));
        }
    }
    
    @Override
    public void mouseExited(MouseEvent evt) {
        // Because the color is null, the background stays unchanged and only opacity is turned
        // off.
        if (!owner.panel.isOwnerActive()) owner.panel.setComponentsStyle( false, null, ComboRow.getRowComponents( owner));
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        // Presses whose source is a combo box are skipped, so only clicks on the row's other
        // components select it.
        if (!owner.panel.isOwnerActive() && !(evt.getSource() instanceof JComboBox)) {
            owner.onSelection();
        }
    }
}
