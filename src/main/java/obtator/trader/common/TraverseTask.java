package obtator.trader.common;

import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

import obtator.trader.common.traverse.TraverseScope;

/**
 * Keeps the keyboard's Tab moves within one part of a page, in the order its components are laid
 * out, until destroyed.
 */
public class TraverseTask {
    private final Container root;
    private final TraverseScope scope;

    public TraverseTask(Container root, TraverseScope scope) {
        this.root = root;
        this.scope = scope;
        // Layout order, so Tab follows where components sit rather than the order they were added.
        root.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        // A cycle root keeps Tab and Shift+Tab inside root.
        root.setFocusCycleRoot(true);
    }

    public TraverseScope getScope() {
        return scope;
    }

    /** Tab moves leave the part again. */
    public void destroy() {
        root.setFocusCycleRoot(false);
        // Null makes root use the policy of its enclosing cycle root again.
        root.setFocusTraversalPolicy(null);
    }
}
