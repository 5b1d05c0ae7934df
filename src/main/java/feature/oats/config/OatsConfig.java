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

    /**
     * Transient: the context is left out of serialized settings and is null after reading them,
     * until initialize sets it.
     */
    private transient ClientContext m_context;

    /** the defaults of the reports */
    private final OatsDefault oatsDefault = new OatsDefault();

    /** whether report parts raise alerts; those of the alert filter's symbols */
    private boolean alertEnabled;
    /**
     * The filter object is fixed; its symbols are changed in place.
     */
    private final AlertFilter alertFilter = new AlertFilter();

    public boolean isAlertEnabled() {
        return alertEnabled;
    }

    public void setAlertEnabled(boolean enabled) {
        alertEnabled = enabled;
    }

    public AlertFilter getAlertFilter() {
        return alertFilter;
    }

    public OatsDefault getOatsDefault() {
        return oatsDefault;
    }

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
