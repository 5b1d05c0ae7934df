package trader.cm;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

/**
 * The account groups of the session: "All" holds every account, a group its members.
 */
public final class AccountGroups {
    private AccountGroups() {
    }

    public static boolean isGroup(String name) {
        // A null name is never a group, and the manager is not asked.
        return name != null && ClientContext.getInstance().getAccountManager().isGroup(name);
    }

    /** The member accounts of the group, "All" or a model; a plain account stands for itself. */
    public static List getAccounts(String name) {
        ClientContext.AccountManager accounts = ClientContext.getInstance().getAccountManager();
        // "All" is tested first, so it is expanded even if the manager does not call it a group.
        if ("All".equals(name) || accounts.isGroup(name)) {
            return accounts.getAccounts(name);
        }
        // A new list holding the one name.
        List one = new ArrayList();
        one.add(name);
        return one;
    }
}
