package feature.oats.enums;

/**
 * The time in force of an order as an OATS report gives it. A good-till-date order needs an
 * expire date, a good-till-time order an expire time.
 */
public enum TimeInForceOats {
    /**
     * Declaration order sets ordinal() and compareTo, so reordering changes both.
     */
    DAY,
    GOOD_TILL_CANCEL,
    GOOD_TILL_DATE,
    GOOD_TILL_TIME
}
