package jibtypes;

/**
 * Identifies the option an order or a value check is for; a check passed none is about the
 * order's own contract.
 */
public class OptionKey {
    /**
     * Stays null until set; nothing here checks or copies the value.
     */
    private belvalio.DNUnderlyingInfo underlyingInfo;

    /** the underlying of the option: its contract id, reference price and the strike */
    public belvalio.DNUnderlyingInfo getUnderlyingInfo() {
        return underlyingInfo;
    }

    public void setUnderlyingInfo(belvalio.DNUnderlyingInfo underlyingInfo) {
        this.underlyingInfo = underlyingInfo;
    }
}
