package talrenex;

import java.util.HashSet;
import java.util.Set;

import jclient.Instrument2;

/**
 * What a hedge covers: the instruments of one account (all accounts when none is named) and the
 * qualifiers it takes (all when none is named).
 */
class HedgeScope
{
    private final String account;
    private final Set<String> qualifiers = new HashSet<String>();

    HedgeScope(String account, Set<String> qualifiers)
    {
        this.account = account;
        // The qualifiers are copied, so later changes to the caller's set do not reach the scope.
        // A null set throws.
        this.qualifiers.addAll(qualifiers);
    }

    /** the instrument is held in the given account, or in none, and the view covers that account */
    static boolean matchesInstrument(HedgeScope view, Instrument2 instrument, String accountCode)
    {
        String held = instrument.getAccount();
        // An instrument with no account, null or empty, counts as held in every account.
        boolean inAccount = held == null || held.length() == 0 || held.equals(accountCode);
        // A view with no account covers every account.
        return inAccount && (view.account == null || view.account.equals(accountCode));
    }

    static boolean acceptsAccount(HedgeScope view, String qualifier)
    {
        // An empty qualifier set accepts every qualifier.
        return view.qualifiers.isEmpty() || view.qualifiers.contains(qualifier);
    }
}
