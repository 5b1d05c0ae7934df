package trader.order;

/**
 * The order reference a window stamps on the orders it creates.
 */
public enum OrderRef {
    /**
     * The only constant; windows stamp its value as it stands.
     */
    DEFAULT("");

    private final String value;

    OrderRef(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
