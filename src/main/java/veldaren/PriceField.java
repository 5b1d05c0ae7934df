package veldaren;

import javax.swing.JTextField;

import jclient.Cell;
import jmarketrules.MarketRules;

/**
 * Text field holding a price. A locked field keeps the price the user gave; defaults fill only an
 * unlocked one. An empty or unreadable field reads as Double.MAX_VALUE (no price).
 */
public class PriceField extends JTextField {
    private boolean locked;

    public PriceField() {
        super();
    }

    public PriceField(int columns) {
        super(columns);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public double getPrice() {
        try {
            String text = getText().trim();
            // An empty text and an unreadable text both read as Double.MAX_VALUE, so a caller
            // cannot tell them apart.
            return text.length() == 0 ? Double.MAX_VALUE : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** Shows the price in the market's format; no price clears the field. */
    public void setPrice(double price, MarketRules rules, Cell cell) {
        // Double.MAX_VALUE marks no price, so it clears the field instead of being shown.
        if (price == Double.MAX_VALUE) {
            setText("");
        } else {
            // Without rules, the plain double text is shown; for example, 1.5 shows as "1.5".
            setText(rules != null ? rules.format(price, cell) : String.valueOf(price));
        }
    }

    public void setDefaultPrice(double price) {
        // A locked field keeps the text the user gave.
        if (!locked) {
            setText(String.valueOf(price));
        }
    }
}
