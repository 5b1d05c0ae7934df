package scanner;

import java.awt.Component;

import javax.swing.JComponent;

import feature.ui.FloatingPanel;

import jutils.thread.Animation;

/** opens the floating detail panel: it grows from its top */
class FutureLeaf extends Animation {
    private final ScannerDetailPanel panel;

    FutureLeaf(ScannerDetailPanel panel, JComponent component, int frames, int delay) {
        super(component, frames, delay);
        this.panel = panel;
    }

    protected void animate(double progress) {
        // This is the same reveal as ExpiryGroup uses, run forward.
        reveal(panel, progress);
    }

    /** shows the part of the floating panel in the detail panel */
    static void reveal(ScannerDetailPanel panel, double fraction) {
        // Only FloatingPanel children are revealed; the other components are left as they are.
        Component[] components = panel.getContentPanel().getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof FloatingPanel) {
                ((FloatingPanel) components[i]).reveal(fraction);
            }
        }
    }
}
