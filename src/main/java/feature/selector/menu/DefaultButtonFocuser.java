package feature.selector.menu;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Moves the focus to the owner's default button when the component
 * is shown.
 */
class DefaultButtonFocuser extends ComponentAdapter {
    
    final ConfirmDialog owner;
    
    DefaultButtonFocuser(ConfirmDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void componentShown(ComponentEvent e) {
        // getDefaultButton() returns null when no default button is set, and this line then throws
        // NullPointerException.
        owner.getRootPane().getDefaultButton().requestFocus();
    }
}
