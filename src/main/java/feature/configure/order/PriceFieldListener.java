package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The price offset the user types, in ticks, becomes the tick setting of the offsets and limits
 * section; values the panel loads itself are left alone.
 */
class PriceFieldListener implements DocumentListener {
    final TickerOrderConfigPanel owner;

    PriceFieldListener(TickerOrderConfigPanel owner) {
        this.owner = owner;
    }

    void changed() {
        // Text the panel sets while applying fires document events too. Those are ignored so a
        // load does not overwrite the tick setting.
        if (TickerOrderConfigPanel.isApplying(owner)) {
            return;
        }
        try {
            // Whole ticks only: "2.5" or an empty field fails to parse and sets the ticks to 0.
            int ticks = Integer.parseInt(TickerOrderConfigPanel.priceFieldsOf(owner).getPrimaryField().getText().trim());
            TickerOrderConfigPanel.flagFieldsOf(owner).onTicksChanged(ticks);
        } catch (NumberFormatException e) {
            TickerOrderConfigPanel.flagFieldsOf(owner).onTicksChanged(0);
        }
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
