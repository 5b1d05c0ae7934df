/*
 * Disposes the given news window when its close action fires.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
    
    final NewsreadWindow item;
    
    CloseListener(NewsreadWindow item) {
        this.item = item;
    }
    
    public void actionPerformed(ActionEvent evt) {
        item.dispose();
    }
}
