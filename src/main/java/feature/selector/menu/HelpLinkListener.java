package feature.selector.menu;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A click on the help link of a confirmation dialog opens its help topic.
 */
class HelpLinkListener implements HyperlinkListener {
    private final ConfirmDialog dialog;

    HelpLinkListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only a click activates the link; entering or leaving it with the mouse does not open
        // help.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            ConfirmDialog.showHelp(dialog);
        }
    }
}
