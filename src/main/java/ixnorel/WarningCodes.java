/*
 * Holds as constants the warning code and message-key pairs the API sends to clients, each built
 * once when the class loads. warning builds the key as W_ followed by the code, while
 * warningWithText takes the key explicitly, either as a literal or as a WarningTags key.
 */
package ixnorel;

import trader.common.tag.WarningTags;

/**
 * warning code series : 2100~2120
 */
public class WarningCodes extends MessageCodes
{

    /**
     * Code 0, for a warning that carries no number of its own; pacingViolationWarning uses it.
     */
    private static final int NONE = 0;

    private static CodeMsgPair warning(int i)
    {
        // Example: warning(2105) gives the key W_2105.
        String msg = "W_" + i;
        return CodeMsgPair.ofKey(i, msg);
    }

    private static CodeMsgPair warningWithText(int i, String msg)
    {
        return CodeMsgPair.ofKey(i, msg);
    }

    /** the market data of a contract the session has no subscription for; its code is chosen, the program names none */
    public static final CodeMsgPair MARKET_DATA_UNAVAILABLE = warning(10090);
    public static final CodeMsgPair warning2100 = warning(2100);
    public static final CodeMsgPair warning2101 = warning(2101);
    public static final CodeMsgPair warning2102 = warning(2102);
    public static final CodeMsgPair warning2103 = warning(2103);
    public static final CodeMsgPair warning2104 = warning(2104);
    public static final CodeMsgPair warning2105 = warning(2105);
    public static final CodeMsgPair warning2106 = warning(2106);
    public static final CodeMsgPair warning2107 = warning(2107);
    public static final CodeMsgPair warning2108 = warning(2108);
    public static final CodeMsgPair warning2109 = warning(2109);
    public static final CodeMsgPair warning2110 = warning(2110);
    public static final CodeMsgPair algoOrderResetWarning = warningWithText(2111,"Algo_order_reset_warning");
    /**
     * The message key comes from the tag's key rather than a literal string.
     */
    public static final CodeMsgPair warning2112 = warningWithText(2112,WarningTags.WARNING_2112_TAG.key());
    public static final CodeMsgPair bondSizeIncrementDisclaimer = warningWithText(2113,"Bond_size_increment_disclaimer");
    public static final CodeMsgPair impliedVolatilitySecTypeWarning = warningWithText(2114,"calc_impl_volatility_sec_type_warn");
    public static final CodeMsgPair apiMissingPermissions = warningWithText(2115,"API_Missing_permissions");
    public static final CodeMsgPair optionPriceSecTypeWarning = warningWithText(2116,"calc_opt_price_sec_type_warn");
    public static final CodeMsgPair apiMktDataRejected = warningWithText(2117,"API_Mkt_Data_Rejected");
    public static final CodeMsgPair warning2118 = warningWithText(2118,WarningTags.WARNING_2118_TAG.key());
    public static final CodeMsgPair warning2119 = warning(2119);
    public static final CodeMsgPair warning2120 = warning(2120);
    public static final CodeMsgPair pacingViolationWarning = warningWithText(NONE,"Warning_pacing_violation");

}
