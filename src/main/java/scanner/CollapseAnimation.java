package scanner;

import javax.swing.JComponent;

import jutils.thread.Animation;

/** closes the floating detail panel: it shrinks to its top */
class CollapseAnimation extends Animation {
    private final ScannerDetailPanel panel;

    CollapseAnimation(ScannerDetailPanel panel, JComponent component, int frames, int delay) {
        super(component, frames, delay);
        this.panel = panel;
    }

    protected void animate(double progress) {
        // The shown part runs opposite to progress: at 0.25 progress, three quarters is still
        // shown.
        ExpandAnimation.reveal(panel, 1.0 - progress);
    }
}
