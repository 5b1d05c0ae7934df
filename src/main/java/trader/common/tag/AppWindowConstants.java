package trader.common.tag;

/**
 * The messages of the application windows' order tools.
 */
public final class AppWindowConstants {
    /** an order of the contract is there already */
    public static final DefaultLocationTag ORDER_EXISTS = new DefaultLocationTag("Order_Exists");
    /** the contract is of a kind the window cannot trade */
    public static final DefaultLocationTag UNSUPPORTED_INSTRUMENT = new DefaultLocationTag("Unsupported_Instrument");

    /**
     * Holds constants only and is never instantiated.
     */
    private AppWindowConstants() {
    }
}
