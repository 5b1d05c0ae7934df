package veldaren;

import javax.swing.JLabel;

import jclient.Instrument2;

import jutils.Log;

/**
 * A label showing an instrument's description; updates from any thread are shown on the event
 * thread.
 */
public class InstrumentView extends JLabel {

    /** Shows the instrument, on the event thread. */
    public void update(Instrument2 info) {
        Log.invokeLater(new UpdateTask(this, info));
    }

    /**
     * Changes the label, so it must run on the event thread, as update arranges.
     */
    static void runTask(InstrumentView self, Instrument2 info) {
        if (info == null) {
            // null clears both the text and the tooltip.
            self.setText("");
            self.setToolTipText(null);
            return;
        }
        String description = info.getDescription();
        // An instrument with no description text shows its symbol instead.
        self.setText(Log.hasText(description) ? description : info.getSymbol());
        self.setToolTipText(info.getExchange());
    }
}
