package norveza;

import jclient.ClientContext;

/**
 * Settings of the click trader window, kept with the trader settings.
 */
public class ClickTraderConfig {
    /**
     * transient, so Java serialization of the settings leaves the context out; initialize must
     * bind it again.
     */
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
    /**
     * The zone marking starts off and the high and low colouring on.
     */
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

    /**
     * Meant to hold SIZE_AT_LEVEL or SIZE_CUMULATIVE; the setter takes any int.
     */
    private int sizeMode = SIZE_AT_LEVEL;

    public int getSizeMode() {
        return sizeMode;
    }

    public void setSizeMode(int sizeMode) {
        this.sizeMode = sizeMode;
    }

    // How a click on the ladder's sizes acts: with AUTO and the order reference memory on, the cell
    // action named by the customer account memory places the order; by hand, a click on a level
    // holding an order modifies it where modifying is on. The cursor follows the mouse over the sizes
    // while the opening position is included.
    private boolean includeOpeningPositionInPnL = true;
    /**
     * Clicks start by hand, with modifying on and the order reference memory off.
     */
    private ClickTraderStatus autoEditOnFocus = ClickTraderStatus.MANUAL;
    private boolean orderRefMemory;
    /**
     * Starts empty rather than null.
     */
    private String customerAccountMemory = "";
    private boolean orderModifyEnabled = true;

    public boolean getIncludeOpeningPositionInPnL() {
        return includeOpeningPositionInPnL;
    }

    public ClickTraderStatus getAutoEditOnFocus() {
        return autoEditOnFocus;
    }

    public boolean getOrderRefMemory() {
        return orderRefMemory;
    }

    public String getCustomerAccountMemory() {
        return customerAccountMemory;
    }

    public boolean isOrderModifyEnabled() {
        return orderModifyEnabled;
    }
}
