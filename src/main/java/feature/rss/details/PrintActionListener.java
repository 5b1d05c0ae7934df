/*
 * Prints the news shown in the window that owns the given button when the action fires, by casting
 * that window to NewsreadWindow and calling onPrintNews.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener {
    
    final NewsreadButtonPanel panel;
    final NewsDetailsButton owner;
    
    PrintActionListener(NewsDetailsButton owner, NewsreadButtonPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }
    
    public void actionPerformed(ActionEvent evt) {
        ((NewsreadWindow) owner.owner.getWindow()).onPrintNews();
    }
}
