package feature.ctt;

/**
 * Accepts the prices an order may take against a quote's price, its limit.
 */
interface CTTValidator
{
    boolean isValid( double priceValue );

    /** the price the values are checked against */
    double getPrice();

    String getTag();

    default boolean accept( double value ) {
        // Unless an implementation overrides it, accept is isValid.
        return isValid( value );
    }

    default double getLimit() {
        // The limit is the very price values are checked against.
        return getPrice();
    }

    default String getName() {
        return getTag();
    }
}
