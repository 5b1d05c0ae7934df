package optionmodel;

/**
 * The expiry of a contract as a client gives it: a month (yyyyMM) or a day (yyyyMMdd).
 */
public class Expiry {
    private final String text;

    /** Reads the expiry; anything but six or eight digits is refused. */
    public Expiry(String text) {
        // A null text reads as empty and is refused. Surrounding spaces are dropped.
        String value = text == null ? "" : text.trim();
        // Only the digit count is checked, not the date, so a month of 13 passes.
        if (!value.matches("\\d{6}(\\d{2})?")) {
            throw new IllegalArgumentException("Invalid expiry: " + text);
        }
        this.text = value;
    }

    /** The day of the date, in its time zone. */
    public Expiry(jutils.DateTime day) {
        this(day.toDateKey());
    }

    public static Expiry parse(String text) {
        return new Expiry(text);
    }

    public String toString() {
        return text;
    }
}
