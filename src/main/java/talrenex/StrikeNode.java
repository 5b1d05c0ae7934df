package talrenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the trades window only hides it; the factory keeps it to show again. Once the window
 * is disposed, the factory lets it go.
 */
class StrikeNode extends WindowAdapter {
    final ExecutionWindowFactory owner;

    StrikeNode(ExecutionWindowFactory owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        // Closing only hides the window, so the factory can show the same window again.
        owner.hide();
    }

    @Override
    public void windowClosed(WindowEvent event) {
        // This comes only once the window is disposed, and the factory then lets it go.
        owner.onWindowClosed();
    }
}
