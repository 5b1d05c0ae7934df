/*
 * Builds a fixed list of account entries once, at construction: the ALL entry first, then groups
 * sorted by their toString text, then account names in the order the source gives them. Outside
 * compact mode every group and account is added; in compact mode only the first of each is added.
 * getItems hands out a read-only view of the list.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientContext;

import jfa.groups.Group;

public class AccountItemList {
    
    private List items = new ArrayList();
    
    public AccountItemList() {
        initItems();
    }

    private void initItems() {
        addAllEntry();
        addGroups();
        addAccounts();
    }
    
    private void addGroups() {
        List groups = new ArrayList(ClientContext.current().getGroupSource().getGroups().getAll());
        Collections.sort(groups, new GroupComparator(this));
        for (int i = 0; i < groups.size(); i++) {
            Group group = (Group) groups.get(i);
            items.add(new AccountListEntry(group));
            if (AccountColumn.compactMode)
                break;
        }
    }
    
    private void addAccounts() {
        for (String account : (List<String>) ClientContext.current().getAccountSource().getAccountNames()) {
            items.add(new AccountListEntry(account));
            if (AccountColumn.compactMode)
                break;
        }
    }
    
    private void addAllEntry() {
        items.add(AccountListEntry.ALL);
    }

    /**
     * ALL is removed and DEFAULT is inserted at index 0. A second call removes nothing and adds
     * DEFAULT again, leaving two entries.
     */
    public void moveAccountToTop() {
        items.remove(AccountListEntry.ALL);
        items.add(0, AccountListEntry.DEFAULT);
    }

    public List getItems() {
        // The result is a view, not a copy, so later calls to moveAccountToTop show through it.
        return Collections.unmodifiableList(items);
    }
}
