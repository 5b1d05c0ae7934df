package veldaren.plaf;

import javax.swing.JToggleButton;

/**
 * A toggle button in the program's look: it draws no focus ring, so a pair of them reads as one
 * switch.
 */
public class StyledToggleButton extends JToggleButton {
    public StyledToggleButton(String text) {
        super(text);
        // Only the ring is dropped; the button can still take keyboard focus.
        setFocusPainted(false);
    }
}
