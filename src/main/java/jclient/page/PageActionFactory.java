/*
 * Builds Swing actions that open a page in the main window; the action's name is the tag's text,
 * and the given flag is stored on the action under FROM_WORKSPACE_HEADER.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * Creates the menu actions that open a page in the main window.
 */
public final class PageActionFactory {
    public static final String FROM_WORKSPACE_HEADER = "fromWsh";

    private PageActionFactory() {
    }

    public static Action create(Tag tag, boolean fromWsh, final PageType page, Object selectionManager) {
        Action action = new AbstractAction(tag.text()) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The main frame is looked up each time the action fires, not when the action is
                // made.
                page.open(ClientContext.getInstance().getMainFrame());
            }
        };
        // Stored as a Boolean action value so that code holding the action can read the flag back.
        action.putValue(FROM_WORKSPACE_HEADER, Boolean.valueOf(fromWsh));
        return action;
    }
}
