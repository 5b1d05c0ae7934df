package veldaren.contract;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.BladeEditableComboMode;
import veldaren.ComboPopupComponent;

/**
 * Draws the combo icon dark while its combo has the white look of the modes other than VIEW.
 */
class ModeListener implements ChangeListener {
    final ContractComboIcon icon;

    ModeListener(ContractComboIcon icon) {
        this.icon = icon;
    }

    public void stateChanged(ChangeEvent e) {
        // The source must be a ComboPopupComponent, or this cast fails.
        ComboPopupComponent combo = (ComboPopupComponent) e.getSource();
        ContractComboIcon.setDarkMode(icon, combo.getMode() != BladeEditableComboMode.VIEW);
        // Repainted so the combo draws the icon in its new mode.
        combo.repaint();
    }
}
