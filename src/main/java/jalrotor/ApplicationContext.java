package jalrotor;

import jalrotor.defaults.AccountSpec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;

import trader.cm.RefreshListener;

/**
 * The accounts of the session as the account combos list them: the account codes, the groups and
 * the sub-accounts of each account, and the account the combos have selected. When the session's
 * accounts or groups change, the selected account is kept for the combos and their listeners hear
 * of it, so they list the accounts anew and select it again.
 */
final class ApplicationContext {
    /**
     * Built when the class loads; its constructor registers reloadListener with the session's
     * account manager at that time.
     */
    private static final ApplicationContext INSTANCE = new ApplicationContext();
    /** Groups by name */
    private static final Comparator groupComparator = new GroupComparator(null);

    private final Accounts accounts = new Accounts();
    private final List listeners = new CopyOnWriteArrayList();
    private final ActionListener listener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            // The list copies on write, so a combo can add or remove itself while the event is
            // passed on without breaking the loop.
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ((ActionListener) iterator.next()).actionPerformed(event);
            }
        }
    };
    private final RefreshListener reloadListener = new ReloadListener(this);
    /**
     * Null until apply is called, and apply(null) clears it again; currentValue then falls back to
     * the session's selection.
     */
    private AccountSpec value;

    private ApplicationContext() {
        session().getAccountManager().addRefreshListener(reloadListener);
    }

    static ApplicationContext getInstance() {
        return INSTANCE;
    }

    private static ClientContext session() {
        return ClientContext.getInstance();
    }

    /** The accounts the combos list, and whether they offer groups */
    Accounts getAccountInfo() {
        return accounts;
    }

    /**
     * Same object as getAccountInfo.
     */
    Accounts getAccountSettings() {
        return accounts;
    }

    /** The selected account is a group: the combos list the groups whether the session has any or not */
    boolean isGroupMode() {
        AccountSpec selected = session().getSelectedAccount();
        // All accounts counts as group mode as well as a group.
        return selected != null && (selected.isAll() || selected.isGroup());
    }

    static Comparator getGroupComparator() {
        return groupComparator;
    }

    /** The accounts under the account: the members of a group, none for a single account */
    List getSubAccounts(String id) {
        // A copy, so removing the id leaves the account manager's list unchanged.
        List members = new ArrayList(session().getAccountManager().getSubAccounts(id));
        // remove(Object) drops only the first entry equal to the id itself.
        members.remove(id);
        return members;
    }

    List getChildAccounts(String id) {
        return getSubAccounts(id);
    }

    /** The account the combos have selected: the one last applied, else the session's */
    AccountSpec currentValue() {
        // Once applied, a value stays chosen even when the session's selection moves on.
        return value != null ? value : session().getSelectedAccount();
    }

    /** The account the combos select when they list the accounts anew */
    void apply(AccountSpec value) {
        this.value = value;
    }

    /** The combo hears when the accounts were listed anew */
    void addActionListener(ActionListener combo) {
        listeners.add(combo);
    }

    void removeActionListener(ActionListener combo) {
        listeners.remove(combo);
    }

    /**
     * Static way in to the private listener, for code outside this class.
     */
    static ActionListener getListener(ApplicationContext context) {
        return context.listener;
    }

    /** The codes of the session's accounts and whether the session has groups */
    static final class Accounts {
        /** The accounts the session sees and those it was given, each once */
        List getAccountIds() {
            // Order: the session's accounts first, then any other names the account manager knows.
            List ids = new ArrayList();
            for (Iterator iterator = session().getAccounts().iterator(); iterator.hasNext(); ) {
                AccountSpec spec = (AccountSpec) iterator.next();
                // Specs without an account code are skipped.
                if (spec.hasAccount()) {
                    ids.add(spec.getAccount());
                }
            }
            for (Iterator iterator = session().getAccountManager().getAccountNames().iterator(); iterator.hasNext(); ) {
                Object id = iterator.next();
                // contains keeps each id once; it scans the whole list for each name.
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            return ids;
        }

        List getAccounts() {
            return getAccountIds();
        }

        boolean isGroupsEnabled() {
            // Whether the combos list groups depends only on the session having account groups.
            return session().hasAccountGroups();
        }
    }
}
