package feature.rss.newswire;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.rss.NewsItem;
import feature.rss.NewsUtil;
import feature.ssoserver.SsoAction;

/**
 * The links of a news tooltip: the headline's link opens the item's article in the news reader of
 * the table's window group (and selects the item); the no-permission message's link opens the
 * news subscription. Either hides the tooltip.
 */
class TooltipLinkListener implements HyperlinkListener {
    final NewswireTooltip tooltip;
    final NewswirePageController dispatcher;
    final JComponent component;

    TooltipLinkListener(NewswireTooltip tooltip, NewswirePageController dispatcher, JComponent component) {
        this.tooltip = tooltip;
        this.dispatcher = dispatcher;
        this.component = component;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Entered and exited events reach this listener too; only a click acts.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        // The no-permission message's link is the one whose description is "#action"; any other
        // link is taken as the headline's.
        if ("#action".equals(e.getDescription())) {
            SsoAction.SUBSCRIBE_MAIN.viewUrl();
        } else {
            NewsItem item = NewswireTooltip.getRow(tooltip);
            // Without a page controller the article still opens, but no item is selected.
            if (dispatcher != null) {
                dispatcher.setSelectedItem(item);
            }
            // Only a TradeComponent window gives a window group; any other window, or none, gives
            // the viewer null.
            Window window = SwingUtilities.getWindowAncestor(component);
            NewsUtil.getApp().getNewsModule().getViewer().showArticle(item, item.getId(),
                    window instanceof jclient.TradeComponent ? belvalio.WindowGroup.of((jclient.TradeComponent) window) : null);
        }
        // Hidden after either link.
        NewswireTooltip.hide();
    }
}
