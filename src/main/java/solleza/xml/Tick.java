/*
 * Holds one trade tick with its price, size and flags kept as text, parsing them on each read to
 * serve the TickValue interface. The timestamp comes from the event's start time, and applyFactor
 * rescales the stored price in place.
 */
package solleza.xml;

import jutils.DateTime;
import jutils.Log;
import jutils.ObjectDumper;

public class Tick extends AdjustedEvent implements TickValue {

    private String m_price;
    private String m_size;
    private String m_flags;

    public Tick() {
        // Size defaults to "0" and flags to empty, so a tick with neither set reports size 0 and
        // no halt.
        m_size = "0";
        m_flags = "";
    }

    @Override
    public long getTimestamp() {
        return getStartMillis();
    }

    public String getPriceText() {
        return m_price;
    }

    public String getSizeText() {
        return m_size;
    }

    @Override
    public boolean hasValidSize() {
        return Log.hasText(m_size);
    }

    @Override
    public boolean hasHaltFlag() {
        // The halt check matches an uppercase "H" anywhere in the flags text.
        return Log.hasText(m_flags) && m_flags.contains("H");
    }

    public void setPrice(String price) {
        m_price = price;
    }

    public void setSize(String size) {
        m_size = size;
    }

    public void setFlags(String flags) {
        m_flags = flags;
    }

    public double getPriceValue() {
        double price = parsePrice();
        // Zero and negative prices both read as 0; unparseable text throws NumberFormatException
        // from parsePrice.
        return price > 0 ? price : 0;
    }

    public double parsePrice() {
        return Double.parseDouble(m_price);
    }

    @Override
    public long getSizeValue() {
        if (!hasValidSize()) {
            return 0;
        }
        long size = Long.parseLong(m_size);
        // Negative sizes are clamped to 0 as well.
        return size > 0 ? size : 0;
    }

    @Override
    public void applyFactor(double value) {
        // The price is divided, not multiplied, and written back as text: "100.0" with factor 4
        // becomes "25.0".
        double newPrice = parsePrice() / value;
        m_price = String.valueOf(newPrice);
    }

    @Override
    public String toString() {
        return "time " + DateTime.formatForDisplay(getStartTime()) + ", "
                + ObjectDumper.dump(this);
    }
}
