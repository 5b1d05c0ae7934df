/*
 * Opens the dialog's link only when a hyperlink is activated, ignoring enter and exit events; the
 * event's own URL is not passed on.
 */
package jalrotor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkActivationListener
implements HyperlinkListener {
    final WhatIfDialog owner;

    HyperlinkActivationListener(WhatIfDialog whatIfDialog) {
        owner = whatIfDialog;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent hyperlinkEvent) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(hyperlinkEvent.getEventType())) {
            WhatIfDialog.openLink(owner);
        }
    }
}
