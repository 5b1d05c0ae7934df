package scanner;

import javax.swing.JComponent;

import jutils.thread.Animation;

/** closes the floating detail panel: it shrinks to its top */
class ExpiryGroup extends Animation {
    private final ScannerDetailPanel panel;

    ExpiryGroup(ScannerDetailPanel panel, JComponent component, int frames, int delay) {
        super(component, frames, delay);
        this.panel = panel;
    }

    protected void animate(double progress) {
        // This is the reverse of FutureLeaf: at progress 0.25, the fraction shown is 0.75.
        FutureLeaf.reveal(panel, 1.0 - progress);
    }
}
