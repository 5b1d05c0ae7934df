package jsecdef;

/**
 * The values the strategy filters collect beside the editor's columns: a calendar's near and far
 * expiry and their spread, the low and high strike, the strike legs share, and all values at once.
 */
public class FilterColumns {
    /**
     * These are the same enum values as ColumnIdEnum, so filters and the editor can compare them
     * with ==.
     */
    public static final ColumnIdEnum NEAR_EXPIRY = ColumnIdEnum.NEAR_EXPIRY;
    public static final ColumnIdEnum FAR_EXPIRY = ColumnIdEnum.FAR_EXPIRY;
    public static final ColumnIdEnum EXPIRY_SPREAD = ColumnIdEnum.EXPIRY_SPREAD;
    public static final ColumnIdEnum LOW_STRIKE = ColumnIdEnum.LOW_STRIKE;
    public static final ColumnIdEnum HIGH_STRIKE = ColumnIdEnum.HIGH_STRIKE;
    public static final ColumnIdEnum SHARED_STRIKE = ColumnIdEnum.SHARED_STRIKE;
    public static final ColumnIdEnum ALL_VALUES = ColumnIdEnum.ALL_VALUES;
    /**
     * TYPE_CODE and LOCAL_SYMBOL are also named in ColumnIds.
     */
    public static final ColumnIdEnum TYPE_CODE = ColumnIdEnum.TYPE_CODE;
    public static final ColumnIdEnum LOCAL_SYMBOL = ColumnIdEnum.LOCAL_SYMBOL;
}
