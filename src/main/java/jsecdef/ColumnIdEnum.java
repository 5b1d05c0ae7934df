package jsecdef;

/**
 * The columns of a contract definition editor (the combo and strategy builder's column set) and the
 * values the strategy filters collect per column. ColumnIds and FilterColumns name them as the
 * editor and the filters use them.
 */
public enum ColumnIdEnum {
    /**
     * INVALID stands for no column and is the value of ColumnIds.NONE.
     */
    INVALID,
    UNDERLYING,
    SEC_TYPE,
    EXPIRY,
    STRIKE,
    RIGHT,
    EXCHANGE,
    CURRENCY,
    MULTIPLIER,
    TRADING_CLASS,
    LOCAL_SYMBOL,
    PRIMARY_EXCHANGE,
    CONTRACT_MONTH,
    DESCRIPTION,
    CONID,
    DETAILS,
    TYPE_CODE,
    MONTH_SIGN,
    DIVIDEND_PROTECTION,
    FIRST_EXPIRY,
    SECOND_EXPIRY,
    THIRD_EXPIRY,
    FIRST_STRIKE,
    SECOND_STRIKE,
    THIRD_STRIKE,
    /**
     * The values from here on are the ones the strategy filters collect beside the editor's
     * columns.
     */
    NEAR_EXPIRY,
    FAR_EXPIRY,
    EXPIRY_SPREAD,
    LOW_STRIKE,
    HIGH_STRIKE,
    SHARED_STRIKE,
    ALL_VALUES
}
