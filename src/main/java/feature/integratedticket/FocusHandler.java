package feature.integratedticket;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the focus back, when the ticket is activated again, to the field of the ticket that had
 * it last; the header's focus component at first.
 */
public class FocusHandler extends FocusAdapter {
    private Component last;

    public FocusHandler(IntegratedTicketWindow window) {
        window.addWindowFocusListener(new WindowAdapter() {
            public void windowGainedFocus(WindowEvent e) {
                // Until a watched field has gained focus, the header's component takes it.
                Component target = last != null ? last : window.getHeaderComponent();
                // A hidden or removed component is skipped, and the focus stays where the window
                // put it.
                if (target != null && target.isShowing()) {
                    target.requestFocusInWindow();
                }
            }
        });
    }

    /** The component's focus is remembered. */
    public void watch(Component component) {
        component.addFocusListener(this);
    }

    public void focusGained(FocusEvent e) {
        // The last watched component to gain focus wins; losing focus does not clear it.
        last = e.getComponent();
    }
}
