/*
 * Window configurer that passes each configuration and its dock slot to the window manager's
 * static restore method, so the manager can restore a news window from them.
 */
package feature.rss.details;

import belvalio.WindowConfiguration;

import trader.common.DockSlot;
import trader.common.factory.WindowConfigurer;

class WindowConfigCallback implements WindowConfigurer {
    
    final NewsreadWindowManager owner;
    
    WindowConfigCallback(NewsreadWindowManager owner) {
        this.owner = owner;
    }
    
    public void applyConfiguration(WindowConfiguration config, DockSlot dockSlot) {
        NewsreadWindowManager.restoreWindowFor(config, dockSlot);
    }
}
