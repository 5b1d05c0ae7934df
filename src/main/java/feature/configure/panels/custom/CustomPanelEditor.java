package feature.configure.panels.custom;

import javax.swing.JFrame;

import feature.rss.newswire.NewswirePanel;

import jclient.ClientContext;

/**
 * Edits a newswire panel that has no configuration node of its own: the news configuration opens
 * over its frame, and the panel takes the edited settings when it closes.
 */
public class CustomPanelEditor {
    public static final String NEWS_NODE = "News_Configuration";

    public static void edit(JFrame parent, NewswirePanel panel) {
        ClientContext.getInstance().getConfigurator().open(NEWS_NODE, parent);
        // The dialog fires when hidden, whether or not anything was edited. The panel reloads once
        // per edit.
        ClientContext.getInstance().getConfigDialog().addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent e) {
                // Removed first, so a later hide of the shared dialog does not reload this panel
                // again.
                e.getComponent().removeComponentListener(this);
                panel.reloadPanel();
            }
        });
    }
}
