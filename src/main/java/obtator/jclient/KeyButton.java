package obtator.jclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A key of the virtual keyboard: shows key's label and, when clicked, types pressKey into the
 * focused field.
 */
class KeyButton extends JLabel {
    private final KeyboardPanel owner;
    private final VirtualKey key;
    private final VirtualKey pressKey;

    KeyButton(KeyboardPanel owner, VirtualKey key, VirtualKey pressKey) {
        this.owner = owner;
        this.key = key;
        this.pressKey = pressKey;
    }

    public VirtualKey getKey() {
        return key;
    }

    public KeyButton build() {
        setText(key.getLabel(KeyboardPanel.isShifted(owner)));
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(BorderFactory.createEtchedBorder());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                pressKey.tapKeyWithShift(KeyboardPanel.isShifted(owner));
            }
        });
        return this;
    }
}
