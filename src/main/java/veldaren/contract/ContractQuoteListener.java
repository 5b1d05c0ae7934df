package veldaren.contract;

import jclient.InstrumentEvent;
import jclient.InstrumentListener;

/**
 * Repaints the editor when a quote it tracks changes, so its label shows the quote's new state.
 */
class ContractQuoteListener implements InstrumentListener {
    final ContractEditor editor;

    ContractQuoteListener(ContractEditor editor) {
        this.editor = editor;
    }

    /**
     * Only repaints; repaint just queues a paint request, so the label is redrawn on the event
     * thread.
     */
    public void instrumentChanged(InstrumentEvent event) {
        editor.repaint();
    }
}
