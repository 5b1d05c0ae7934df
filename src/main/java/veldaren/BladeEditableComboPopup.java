package veldaren;

import javax.swing.JComboBox;

/**
 * Popup of an editable combo: the combo is in POPUP_VISIBLE mode while it shows, and back in VIEW
 * mode once it hides.
 */
class BladeEditableComboPopup extends BladeComboPopup {
    final BladeEditableComboUI ui;

    BladeEditableComboPopup(BladeEditableComboUI ui, JComboBox combo) {
        super(combo);
        this.ui = ui;
    }

    @Override
    public void show() {
        super.show();
        ComboPopupComponent combo = BladeEditableComboUI.comboOf(ui);
        if (combo != null) combo.setMode(BladeEditableComboMode.POPUP_VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
        ComboPopupComponent combo = BladeEditableComboUI.comboOf(ui);
        // Goes back to VIEW only from POPUP_VISIBLE, so a mode set while the popup was open, such
        // as EDIT, is kept.
        if (combo != null && combo.getMode() == BladeEditableComboMode.POPUP_VISIBLE)
            combo.setMode(BladeEditableComboMode.VIEW);
    }
}
