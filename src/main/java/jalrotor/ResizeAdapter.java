/*
 * Refreshes an AccountPanel's summary model every time the component this adapter is registered on
 * reports a resize.
 */
package jalrotor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter {
    final AccountPanel panel;

    ResizeAdapter(final AccountPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(final ComponentEvent event) {
        AccountPanel.summaryModelOf(this.panel).refresh();
    }
}
