package feature.mdbuttons;

import javax.swing.JButton;

// Keeps the button height at or below MdButtonsUtilities.buttonHeight.
class CappedSizeButton extends JButton {
    @Override
    public void setSize(final int width, final int height) {
        // Width passes through unchanged; height is capped, so a request of 30 under a cap of 20
        // becomes 20.
        super.setSize(width, Math.min(height, MdButtonsUtilities.buttonHeight));
    }
}
