package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jutils.Log;

/**
 * Drops typed characters that are not digits (or a minus sign where negatives are allowed); the
 * up and down arrows step the value by one.
 */
class BoundedIntegerKeyListener extends KeyAdapter {
    final BoundedIntegerField field;

    BoundedIntegerKeyListener(BoundedIntegerField field) {
        this.field = field;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // Control characters such as backspace pass, so the editing keys keep working.
        if (Character.isISOControl(c)) {
            return;
        }
        // A minus is let through at any caret position; where it lands is not checked here.
        boolean minus = c == '-' && field.getMinValue() < 0;
        if (!minus && (c < '0' || c > '9')) {
            e.consume();
            Log.reportInvalidInput();
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP) {
            field.increment(1);
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            field.increment(-1);
            e.consume();
        }
    }
}
