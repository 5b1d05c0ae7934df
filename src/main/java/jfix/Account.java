package jfix;

/**
 * An account of the logged-on user as the server describes it: its code and whether account-level
 * and group-level functions are enabled for it.
 */
public class Account extends jalrotor.defaults.AccountSpec {
    private final String m_code;
    /**
     * Both flags start false until set from the server's data.
     */
    private boolean m_accountEnabled;
    private boolean m_groupEnabled;

    public Account(String code) {
        super(code);
        m_code = code;
    }

    /** the account's live market data permission: the session's */
    public jclient.ClientContext.Permission getMarketDataPermissions() {
        // Not per account: every account answers with the session's permission.
        return jclient.ClientContext.getInstance().permissions();
    }

    /** the account may trade currencies while it is enabled */
    public jclient.ClientContext.Permission getCashPermissions() {
        // Built from the enabled flag at the time of the call, so a permission already taken does
        // not follow later changes.
        return new jclient.ClientContext.Permission(isAccountEnabled());
    }

    public String getCode() {
        return m_code;
    }

    public boolean isAccountEnabled() {
        return m_accountEnabled;
    }

    public void setAccountEnabled(boolean enabled) {
        m_accountEnabled = enabled;
    }

    public boolean isGroupEnabled() {
        return m_groupEnabled;
    }

    public void setGroupEnabled(boolean enabled) {
        m_groupEnabled = enabled;
    }

    /**
     * False until set.
     */
    private boolean m_oatsReportable;

    /** whether orders of the account must be reported to OATS */
    public boolean isOatsReportable() {
        return m_oatsReportable;
    }

    public void setOatsReportable(boolean reportable) {
        m_oatsReportable = reportable;
    }

    /** the account's name as panels show it: its code */
    public String getName() {
        return m_code;
    }

    /** the account's id: its code */
    public String getId() {
        return m_code;
    }
}
