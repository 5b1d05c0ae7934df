package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * The qualified accounts that matched an instrument of the hedge.
 */
class MatchedAccount
{
    private final List<QualifiedAccount> accounts = new ArrayList<QualifiedAccount>();

    MatchedAccount(List<QualifiedAccount> accounts)
    {
        // Copied, so later changes to the caller's list do not reach the match. getAccounts,
        // though, hands out this list itself.
        this.accounts.addAll(accounts);
    }

    List<QualifiedAccount> getAccounts()
    {
        return accounts;
    }
}
