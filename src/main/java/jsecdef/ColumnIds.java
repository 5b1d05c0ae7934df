/*
 * Gives the editor's columns constant names, each the very ColumnIdEnum value of the same name
 * except NONE, so a constant equals its enum value under ==, the comparison CellList.find makes.
 * The constants stop at THIRD_STRIKE; the values after it are named in FilterColumns, which also
 * repeats TYPE_CODE and LOCAL_SYMBOL.
 */
package jsecdef;

/**
 * The columns of the contract definition editor, by the names its column set and the strategy
 * filters use: one of each leg's expiry and strike for combos; NONE stands for no column.
 */
public class ColumnIds {
    /**
     * NONE is INVALID under another name, so a cell or lookup made with NONE matches one made with
     * ColumnIdEnum.INVALID.
     */
    public static final ColumnIdEnum NONE = ColumnIdEnum.INVALID;
    public static final ColumnIdEnum UNDERLYING = ColumnIdEnum.UNDERLYING;
    public static final ColumnIdEnum SEC_TYPE = ColumnIdEnum.SEC_TYPE;
    public static final ColumnIdEnum EXPIRY = ColumnIdEnum.EXPIRY;
    public static final ColumnIdEnum STRIKE = ColumnIdEnum.STRIKE;
    public static final ColumnIdEnum RIGHT = ColumnIdEnum.RIGHT;
    public static final ColumnIdEnum EXCHANGE = ColumnIdEnum.EXCHANGE;
    public static final ColumnIdEnum CURRENCY = ColumnIdEnum.CURRENCY;
    public static final ColumnIdEnum MULTIPLIER = ColumnIdEnum.MULTIPLIER;
    public static final ColumnIdEnum TRADING_CLASS = ColumnIdEnum.TRADING_CLASS;
    public static final ColumnIdEnum LOCAL_SYMBOL = ColumnIdEnum.LOCAL_SYMBOL;
    public static final ColumnIdEnum PRIMARY_EXCHANGE = ColumnIdEnum.PRIMARY_EXCHANGE;
    public static final ColumnIdEnum CONTRACT_MONTH = ColumnIdEnum.CONTRACT_MONTH;
    public static final ColumnIdEnum DESCRIPTION = ColumnIdEnum.DESCRIPTION;
    public static final ColumnIdEnum CONID = ColumnIdEnum.CONID;
    public static final ColumnIdEnum DETAILS = ColumnIdEnum.DETAILS;
    public static final ColumnIdEnum TYPE_CODE = ColumnIdEnum.TYPE_CODE;
    public static final ColumnIdEnum MONTH_SIGN = ColumnIdEnum.MONTH_SIGN;
    public static final ColumnIdEnum DIVIDEND_PROTECTION = ColumnIdEnum.DIVIDEND_PROTECTION;
    /**
     * Three numbered expiry and three numbered strike columns follow, each a distinct enum value,
     * so a column set can hold them beside EXPIRY and STRIKE.
     */
    public static final ColumnIdEnum FIRST_EXPIRY = ColumnIdEnum.FIRST_EXPIRY;
    public static final ColumnIdEnum SECOND_EXPIRY = ColumnIdEnum.SECOND_EXPIRY;
    public static final ColumnIdEnum THIRD_EXPIRY = ColumnIdEnum.THIRD_EXPIRY;
    public static final ColumnIdEnum FIRST_STRIKE = ColumnIdEnum.FIRST_STRIKE;
    public static final ColumnIdEnum SECOND_STRIKE = ColumnIdEnum.SECOND_STRIKE;
    public static final ColumnIdEnum THIRD_STRIKE = ColumnIdEnum.THIRD_STRIKE;
}
