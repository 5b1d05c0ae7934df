/*
 * Opens links clicked in an article view in the system browser.
 */
package feature.rss.details;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;


import jclient.action.BrowserLauncher;

class HyperlinkHandler implements HyperlinkListener {
    
    final ArticleView content;
    
    HyperlinkHandler(ArticleView content) {
        this.content = content;
    }
    
    public void hyperlinkUpdate(HyperlinkEvent hEvent) {
        // Hover enter and exit events are ignored; only an activation opens the link's description
        // text as a URL.
        if (HyperlinkEvent.EventType.ACTIVATED.equals(hEvent.getEventType())) {
            new BrowserLauncher().openUrl(hEvent.getDescription());
        }
    }
}
