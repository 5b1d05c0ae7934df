package feature.oats.config;

import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * Settings of the OATS reporting; bound to the client context while the settings are in use.
 */
public class OatsConfig {
    /** the labels of the account fields of the report form */
    public static final Tag ACCOUNT_NUMBER = new Tag("Oats_Account_Number");
    public static final Tag MEMBER_ID = new Tag("Oats_Member_Id");
    public static final Tag MEMBER_NAME = new Tag("Oats_Member_Name");
    public static final Tag MEMBER_DETAIL = new Tag("Oats_Member_Detail");

    private transient ClientContext m_context;

    /** the defaults of the reports */
    private final OatsDefault oatsDefault = new OatsDefault();

    public OatsDefault getOatsDefault() {
        return oatsDefault;
    }

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
