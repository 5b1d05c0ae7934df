package feature.details;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

import feature.rss.browser.NewsPanel;

/**
 * The details area of a page, below its tabs: it shows one news panel at a time, and takes its
 * place in the page only while it shows one.
 */
public class DetailsPane extends JPanel {
    private final Container host;
    private NewsPanel shown;

    public DetailsPane(Container host) {
        super(new BorderLayout());
        this.host = host;
    }

    public NewsPanel getShown() {
        return shown;
    }

    public void show(NewsPanel panel) {
        // The content is swapped only for a different panel; showing the same one again keeps it
        // but still calls onDisplayed.
        if (shown != panel) {
            removeAll();
            add(panel.getComponent(), BorderLayout.CENTER);
            shown = panel;
        }
        // Rejoins the host's south side if it was removed or never added.
        if (getParent() != host) {
            host.add(this, BorderLayout.SOUTH);
        }
        panel.onDisplayed();
        host.revalidate();
        host.repaint();
    }

    public void remove(NewsPanel panel) {
        // Removing a panel that is not shown is ignored, so a late remove cannot hide the current
        // one.
        if (shown != panel) {
            return;
        }
        removeAll();
        shown = null;
        host.remove(this);
        host.revalidate();
        host.repaint();
    }
}
