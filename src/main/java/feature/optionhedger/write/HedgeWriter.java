package feature.optionhedger.write;

import java.util.ArrayList;
import java.util.List;

import jalrotor.defaults.AccountSpec;

/**
 * Writes the hedge of one account: collects the accounts, with their qualifiers, its orders go to.
 */
public class HedgeWriter
{
    private final String accountCode;
    /**
     * Every call to write appends, so the same account and qualifier written twice are kept twice.
     */
    private final List<AccountSpec> written = new ArrayList<AccountSpec>();

    public HedgeWriter(String accountCode)
    {
        this.accountCode = accountCode;
    }

    public String getAccountCode()
    {
        return accountCode;
    }

    public void write(String account, String qualifier)
    {
        written.add(new AccountSpec(account, qualifier));
    }
}
