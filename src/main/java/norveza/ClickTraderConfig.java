package norveza;

import jclient.ClientContext;

/**
 * Settings of the click trader window, kept with the trader settings.
 */
public class ClickTraderConfig {
    private transient ClientContext context;

    /** Binds the settings to the running client. */
    public void initialize(ClientContext context) {
        this.context = context;
    }

    /** Unbinds the settings when the client shuts down. */
    public void release() {
        context = null;
    }

    public ClientContext getContext() {
        return context;
    }

    private boolean priceZoneShown;
    private boolean highLowShown = true;

    /** whether every fifth price row of the ladder is bolded, counted from the price zone */
    public boolean isPriceZoneShown() {
        return priceZoneShown;
    }

    public void setPriceZoneShown(boolean shown) {
        priceZoneShown = shown;
    }

    /** whether the ladder colours the rows of the day's high and low */
    public boolean isHighLowShown() {
        return highLowShown;
    }

    public void setHighLowShown(boolean shown) {
        highLowShown = shown;
    }

    /** the size columns show the size at each level, or the size at it and the better levels */
    public static final int SIZE_AT_LEVEL = 0;
    public static final int SIZE_CUMULATIVE = 1;

    private int sizeMode = SIZE_AT_LEVEL;

    public int getSizeMode() {
        return sizeMode;
    }

    public void setSizeMode(int sizeMode) {
        this.sizeMode = sizeMode;
    }
}
