package feature.calendars.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import obtator.trader.common.LinkOpener;

/**
 * Opens the address of a link pane of a LinkTextPanel when its link is clicked.
 */
class LinkClickListener implements HyperlinkListener {

    final LinkTextPanel owner;

    final String url;

    LinkClickListener(LinkTextPanel owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only a click opens the address, entering or leaving the link does not; the url given
        // here is opened, not the event's.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            LinkOpener.open(url);
        }
    }
}
