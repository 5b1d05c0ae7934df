package talrenex;

/**
 * An account code with the qualifier (such as a model) that names a part of it.
 */
class QualifiedAccount
{
    private final String account;
    private final String qualifier;

    /**
     * Neither value is checked, so either may be null.
     */
    QualifiedAccount(String account, String qualifier)
    {
        this.account = account;
        this.qualifier = qualifier;
    }

    String getAccount()
    {
        return account;
    }

    String getQualifier()
    {
        return qualifier;
    }
}
