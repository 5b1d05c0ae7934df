package trader.action;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/** A button built from a delegating action follows its delegate's enabling, so a disabled delegate cannot be run from it. */
class DelegatingActionTest {
    @Test
    void theButtonFollowsTheDelegatesEnabling() {
        Action delegate = new AbstractAction("Delegate") {
            public void actionPerformed(ActionEvent e) {
            }
        };
        JButton button = new JButton(new DelegatingAction("Wrapper", delegate));
        assertTrue(button.isEnabled());
        delegate.setEnabled(false);
        assertFalse(button.isEnabled(), "the button runs a disabled action");
        delegate.setEnabled(true);
        assertTrue(button.isEnabled());
    }
}
