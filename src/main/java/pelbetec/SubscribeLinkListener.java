/*
 * Hyperlink listener for the disabled-feature notice that opens the main subscription URL through
 * SsoAction when a link is activated. Hover enter and exit events are ignored.
 */
package pelbetec;

import feature.ssoserver.SsoAction;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class SubscribeLinkListener implements HyperlinkListener {
    SubscribeLinkListener(final PortfolioCalendarHandler owner) {
        this.owner = owner;
    }

    public void hyperlinkUpdate(final HyperlinkEvent event) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
            SsoAction.SUBSCRIBE_MAIN.viewUrl();
        }
    }

    final PortfolioCalendarHandler owner;
}
