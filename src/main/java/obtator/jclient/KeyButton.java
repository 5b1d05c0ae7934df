package obtator.jclient;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A key of the virtual keyboard, shown with its label; KeyLabelUpdater relabels it when the shift
 * state changes.
 */
class KeyButton extends JLabel {
    private final VirtualKey key;

    KeyButton(VirtualKey key) {
        // Starts with the unshifted label, and KeyLabelUpdater changes it later.
        super(key.getLabel(false), SwingConstants.CENTER);
        this.key = key;
        setBorder(BorderFactory.createEtchedBorder());
    }

    public VirtualKey getKey() {
        return key;
    }
}
