package feature.ui;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sections of one window laid out as a group: when one of them is shown, hidden or resized, the
 * others are laid out again, so the sections stay in line with each other.
 */
public class SectionGroup extends ComponentAdapter {
    /**
     * Duplicates are kept: adding a component twice registers this listener on it twice, so each
     * of its events is handled twice.
     */
    private final List members = new ArrayList();

    public void add(Component section) {
        members.add(section);
        section.addComponentListener(this);
    }

    public void componentResized(ComponentEvent e) {
        relayoutOthers(e.getComponent());
    }

    public void componentShown(ComponentEvent e) {
        relayoutOthers(e.getComponent());
    }

    public void componentHidden(ComponentEvent e) {
        relayoutOthers(e.getComponent());
    }

    private void relayoutOthers(Component changed) {
        for (Iterator ii = members.iterator(); ii.hasNext(); ) {
            Component member = (Component) ii.next();
            if (member != changed) {
                // invalidate only marks the member; its layout runs at the next validate of its
                // container.
                member.invalidate();
                member.repaint();
            }
        }
    }
}
