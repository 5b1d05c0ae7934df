/*
 * Checks KeyboardPanel's shift key. find walks the panel's component tree depth first to reach the
 * "q" KeyButton and the "shift" label. A button-1 release is dispatched to the label, and the
 * key's text must then equal its old text upper-cased.
 */
package obtator.jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** Virtual keyboard: clicking the shift key relabels the letter keys in upper case. */
class KeyboardPanelTest {
    /**
     * Depth-first search returning the first component of the type whose label text equals text,
     * or the first of the type when text is null. A non-null text casts the match to JLabel, so it
     * suits JLabel and its subclasses.
     */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JLabel) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void shiftKeyRelabelsLetters() {
        KeyboardPanel keyboard = new KeyboardPanel();
        KeyButton key = find(keyboard, KeyButton.class, "q");
        assertNotNull(key);
        String lower = key.getText();
        JLabel shift = find(keyboard, JLabel.class, "shift");
        assertNotNull(shift);
        // Gives the label a 20 by 20 size, which encloses the event's point at 5,5.
        shift.setSize(20, 20);
        shift.dispatchEvent(new MouseEvent(shift, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertEquals(lower.toUpperCase(), key.getText());
    }
}
