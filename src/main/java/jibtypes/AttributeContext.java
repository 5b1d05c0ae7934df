package jibtypes;

/**
 * Where order attributes are being shown or checked: the order ticket, or an order that a client
 * program sends through the API.
 */
public enum AttributeContext {
    /**
     * Ordinals follow this order: TICKET is 0 and API is 1.
     */
    TICKET, API
}
