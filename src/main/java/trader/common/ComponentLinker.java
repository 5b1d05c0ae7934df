/*
 * Keeps one component in step with another by copying the leader's state once and then listening
 * to it: a shared adapter instance handles the leader's shown and hidden events, and a property
 * listener mirrors its "enabled" changes.
 */
package trader.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Makes one component follow another: the follower is shown, hidden, enabled and disabled
 * together with its leader.
 */
public class ComponentLinker extends ComponentAdapter {
    private final JComponent follower;

    private ComponentLinker(JComponent follower) {
        this.follower = follower;
    }

    public static void link(JComponent leader, JComponent follower) {
        // The listeners react only to later changes, so the current state is copied first; without
        // this a follower starts out of step until the leader next changes.
        follower.setVisible(leader.isVisible());
        follower.setEnabled(leader.isEnabled());
        leader.addComponentListener(new ComponentLinker(follower));
        leader.addPropertyChangeListener("enabled", e -> follower.setEnabled(leader.isEnabled()));
    }

    @Override
    public void componentShown(ComponentEvent e) {
        follower.setVisible(true);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        follower.setVisible(false);
    }
}
