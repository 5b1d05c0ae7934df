package jfa;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;

import jalrotor.defaults.AccountSpec;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import jfa.profiles.AllocationProfile;

/**
 * The advisor's allocation of orders picked in their allocation cell: by a profile, which says
 * what each account gets, or among the accounts of a group.
 */
public class ChameleonFAController {

    /** shown in the allocation combo while the session knows no profile or group yet */
    public static final String LOADING = "Loading...";

    /**
     * Insertion order is kept, which is the order the combo lists the profiles. A profile arriving
     * under a known name replaces the old one but keeps its place.
     */
    private final Map<String, AllocationProfile> profiles = new LinkedHashMap<String, AllocationProfile>();

    /** Whether the account typed or picked for the order names an allocation group. */
    public static boolean isAllocationChange(Cell cell, String account) {
        // A null cell or account gives false without asking the account manager.
        return cell != null && account != null && ClientContext.getInstance().getAccountManager().isAllocation(account);
    }

    /** An advisor's order from the master account, All or a group is allocated; one for a single account is not. */
    public static boolean appliesTo(Cell order, String account) {
        ClientContext context = ClientContext.getInstance();
        // Sessions that are not an advisor's never allocate.
        if (!context.isAdvisor() || account == null) {
            return false;
        }
        AccountSpec spec = new AccountSpec(account);
        // Any other account, a single one, gives false.
        return spec.isAll() || context.getAccountManager().isGroup(account) || account.equals(context.getMasterAccount());
    }

    /** the allocation method of the row's order; null for the default */
    public static String getFlaMode(Row row) {
        Cell order = row.getOrder();
        // Null also when the row holds no order.
        return order == null ? null : order.getAllocation().getAllocationMethod();
    }

    /** Keeps the profile the server sent, offered by its name. */
    public synchronized void addProfile(AllocationProfile profile) {
        profiles.put(profile.getName(), profile);
    }

    /** Lists the profiles, then the groups, to allocate the row's order by. */
    public synchronized void fillEditor(JComboBox combo, Row row) {
        // Cleared so each fill lists the current profiles and groups, with no duplicates.
        combo.removeAllItems();
        for (String name : profiles.keySet()) {
            combo.addItem(name);
        }
        // Profiles come first, then groups, in the order getGroups keys them.
        for (Object group : ClientContext.getInstance().getAccountManager().getGroups().keySet()) {
            combo.addItem(group);
        }
        // The placeholder appears only when there are neither profiles nor groups.
        if (combo.getItemCount() == 0) {
            combo.addItem(LOADING);
        }
    }

    public synchronized boolean isProfile(String name, String flaMode) {
        return name != null && profiles.containsKey(name);
    }

    public synchronized AllocationProfile getProfileAllocation(String name, String flaMode) {
        return profiles.get(name);
    }

    /** A group of accounts the quantity is split among by the allocation method. */
    public boolean isAdvancedGroup(String name, String flaMode) {
        // Not synchronized, since it reads the account manager rather than the profiles.
        return name != null && ClientContext.getInstance().getAccountManager().isGroup(name);
    }
}
