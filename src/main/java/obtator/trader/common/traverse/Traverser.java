/*
 * Rebuilds a container's focus order from its visible component tree and installs a sorting policy
 * over that order. Call refresh again after panels are shown or hidden, because the walk skips
 * hidden subtrees.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SortingFocusTraversalPolicy;

/**
 * The focus cycle of a window's content: its shown, focusable components in the order they
 * stand, starting at the root's component. Refreshed when panels are shown or hidden.
 */
public class Traverser {
    private final TraversalRoot root;
    private final Container content;
    /**
     * Components in depth-first order, each parent before its children; the policy's comparator
     * and accept both read this list.
     */
    private final List order = new ArrayList();

    Traverser(TraversalRoot root, Container content) {
        this.root = root;
        this.content = content;
    }

    public void refresh() {
        order.clear();
        collect(content);
        content.setFocusCycleRoot(true);
        content.setFocusTraversalPolicy(new SortingFocusTraversalPolicy((a, b) -> order.indexOf(a) - order.indexOf(b)) {
            public Component getFirstComponent(Container aContainer) {
                Component first = root.getFirstComponent();
                // The root's preferred first component wins only while it is on screen; otherwise
                // the sorted first is used.
                return first != null && first.isShowing() ? first : super.getFirstComponent(aContainer);
            }

            protected boolean accept(Component c) {
                // Components outside the collected list are never focus targets.
                return order.contains(c) && super.accept(c);
            }
        });
    }

    private void collect(Container container) {
        for (Component c : container.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            // Containers with children are skipped as stops (their children are collected
            // instead), except tables, which are kept whole.
            if (c.isFocusable() && !(c instanceof Container && ((Container) c).getComponentCount() > 0 && !(c instanceof javax.swing.JTable))) {
                order.add(c);
            }
            if (c instanceof Container) {
                collect((Container) c);
            }
        }
    }
}
