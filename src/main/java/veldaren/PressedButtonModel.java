package veldaren;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;

/**
 * Button model that reports a pressable button's pressed-in state as selected.
 */
class PressedButtonModel extends DefaultButtonModel {
    private final PressableButton button;

    PressedButtonModel(PressableButton button, ButtonGroup group) {
        this.button = button;
        setGroup(group);
    }

    @Override
    public boolean isSelected() {
        // A pressed-in button counts as selected even when the model is not, so setSelected(false)
        // does not clear it.
        return button.isPressed() || super.isSelected();
    }
}
