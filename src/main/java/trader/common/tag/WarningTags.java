package trader.common.tag;

/**
 * Language tags of the API server's warnings and request checks.
 */
public final class WarningTags {
    public static final Tag WARNING_2112_TAG = new Tag( "W_2112");
    public static final Tag WARNING_2118_TAG = new Tag( "W_2118");
    public static final Tag BOND_DISCLAIMER = new Tag( "Bond_Disclaimer");
    public static final Tag SEC_ID_TYPE_REQUIRED = new Tag( "Sec_Id_Type_Required");

    /**
     * Constants only; the class is never instantiated.
     */
    private WarningTags() {
    }
}
