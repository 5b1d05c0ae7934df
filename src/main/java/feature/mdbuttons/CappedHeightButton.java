package feature.mdbuttons;

import javax.swing.JButton;

// Keeps the button height at or below MdButtonsUtilities.buttonHeight.
class CappedHeightButton extends JButton {
    @Override
    public void setSize(final int width, final int height) {
        // Only the height is capped; for example, a requested height of 40 with a cap of 24 gives
        // 24.
        super.setSize(width, Math.min(height, MdButtonsUtilities.buttonHeight));
    }
}
