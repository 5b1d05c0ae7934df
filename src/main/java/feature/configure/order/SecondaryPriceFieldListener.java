package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * An option's offset from its model price, typed by the user, is taken in whole ticks as the tick
 * setting of the offsets and limits section while no market offset is typed.
 */
class SecondaryPriceFieldListener implements DocumentListener {
    final TickerOrderConfigPanel owner;

    SecondaryPriceFieldListener(TickerOrderConfigPanel owner) {
        this.owner = owner;
    }

    void changed() {
        if (TickerOrderConfigPanel.isApplying(owner)
                || TickerOrderConfigPanel.priceFieldsOf(owner).getPrimaryField().getText().trim().length() > 0) {
            return;
        }
        try {
            double offset = Double.parseDouble(TickerOrderConfigPanel.priceFieldsOf(owner).getSecondaryField().getText().trim());
            // Rounded to the nearest tick: 2.5 gives 3 and 2.4 gives 2. Text that is no number
            // sets 0.
            TickerOrderConfigPanel.flagFieldsOf(owner).onTicksChanged((int) Math.round(offset));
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
