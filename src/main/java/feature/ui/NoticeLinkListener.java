package feature.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The link of the panel's notice: clicking it makes the hidden parts available again.
 */
class NoticeLinkListener implements HyperlinkListener {
  final HtmlPanel owner;

  NoticeLinkListener(HtmlPanel owner) {
    this.owner = owner;
  }

  public void hyperlinkUpdate(HyperlinkEvent event) {
    // Only a click on the link counts; entering or leaving it does nothing.
    if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
      HtmlPanel.bindingOf(owner).update();
    }
  }
}
