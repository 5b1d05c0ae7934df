/*
 * Popup menu with the workspace actions section above a news section. Mouse events from the news
 * views are routed to the news section before the base class handles them, and
 * ControlFlags.skipCheck changes which sources are recognised.
 */
package trader.workspace.ui;

import java.awt.event.MouseEvent;

import jclient.ClientContext;
import jclient.popup.PopupMenuBase;

import jutils.LogUtils;

class WorkspacePopupMenu extends PopupMenuBase {
    
    private final NewsPopupSection newsPanel;

    public WorkspacePopupMenu(ClientContext context) {
        WorkspaceMenuItems actions = new WorkspaceMenuItems(context);
        
        newsPanel = new NewsPopupSection(context);
        
        // Sections are added in this order, so actions appear before news.
        addSection(actions.getView());
        addSection(newsPanel.getView());
    }

    /**
     * With skipCheck false, a NewsToggleView source becomes the news listener and a
     * NewsDetailsView source clears it; both are then passed on to the base class, and anything
     * else is logged as an error. With skipCheck true only NewsToggleView is recognised: it clears
     * the listener, and after delegation the error is logged as well.
     */
    @Override
    protected void onMouse(MouseEvent e) {
        boolean skip = ControlFlags.skipCheck;
        boolean matched = e.getSource() instanceof NewsToggleView;
        if( !skip ) {
            if( matched ) {
                newsPanel.setListener( (NewsToggleView) e.getSource() );
                super.onMouse(e);
                return;
            }
            matched = e.getSource() instanceof NewsDetailsView;
        }
        if( matched ) {
            newsPanel.setListener( (NewsToggleView) null );
            super.onMouse(e);
            if( !skip ) return;
        }
        LogUtils.error("can't recognize source of event ["+e+"]");
    }
    
}
