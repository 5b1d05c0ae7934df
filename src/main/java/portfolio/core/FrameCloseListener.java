/*
 * Internal-frame listener that, when the IA frame closes, records in the owning application's
 * state that IA is no longer open.
 */
package portfolio.core;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FrameCloseListener extends InternalFrameAdapter {
    final IaFrame frame;

    FrameCloseListener(IaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        IaFrame.owner(this.frame).application().state().setIaOpen(false);
    }
}
