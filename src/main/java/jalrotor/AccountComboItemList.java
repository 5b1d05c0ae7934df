/*
 * Builds the ordered entries for an account combo box: an optional "any" entry, then group
 * entries, then one entry per account. Account ids come from the application's account info and
 * are converted to ConfiguredAccount objects and sorted by their natural order. Each entry becomes
 * an AccountComboItem that shares the given ObjectFormatter. Group entries depend on group support
 * in the client context, on whether groups are enabled or group mode is on, and on the group
 * manager's current groups. Each call to items() rebuilds the list from these sources, and nothing
 * is kept between calls.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import feature.configure.ConfiguredAccount;

import jclient.ClientContext;

import jfa.RandomAccessMap;
import jfa.groups.Group;

/**
 * Holds no state besides its two constructor values; includeAll decides whether the leading "any"
 * entry is added and, through that, whether the all-groups entry is left out.
 */
final class AccountComboItemList implements ComboItemSource {
    private final ObjectFormatter stringifier;
    private final boolean includeAll;

    public AccountComboItemList(ObjectFormatter stringifier, boolean includeAll) {
        this.stringifier = stringifier;
        this.includeAll = includeAll;
    }

    /**
     * These comments follow the path taken when AccountColumn.compactMode is false; the flag is
     * read once at the start, and in compact mode many of the branches below are skipped.
     */
    public List items() {
        boolean compactMode = AccountColumn.compactMode;
        ArrayList items = new ArrayList();
        ConfiguredAccount[] accounts = ConfiguredAccount.fromIds(
                ApplicationContext.getInstance().getAccountInfo().getAccountIds(), true);
        ArrayList sortedAccounts = new ArrayList(accounts.length);
        sortedAccounts.addAll(Arrays.asList(accounts));
        // Sorting uses ConfiguredAccount's natural ordering and affects only the order among
        // accounts; accounts still come after every group entry.
        Collections.sort(sortedAccounts);
        // flag is reused: first it holds includeAll, then whether groups are supported, and
        // finally the account count that gates the account loop.
        int flag = this.includeAll ? 1 : 0;
        if (!compactMode) {
            if (flag != 0) {
                items.add(new AccountComboItem(ComboConstants.ANY_ITEM, AccountComboItemTag.ANY, this.stringifier));
            }

            flag = ClientContext.getInstance().hasGroupSupport() ? 1 : 0;
        }

        ArrayList accountList;
        accountsBlock: {
            if (!compactMode) {
                groupsBlock: {
                    if (flag != 0) {
                        // Group mode is 1 when either the account info reports groups enabled or
                        // the application is in group mode; for example, enabled false with group
                        // mode true still gives 1.
                        int groupMode = ApplicationContext.getInstance().getAccountInfo().isGroupsEnabled() ? 1 : 0;
                        if (!compactMode) {
                            if (groupMode == 0) {
                                groupMode = ApplicationContext.getInstance().isGroupMode() ? 1 : 0;
                                if (!compactMode) {
                                    if (groupMode == 0) {
                                        groupMode = 0;
                                    } else {
                                        groupMode = 1;
                                    }
                                }
                            } else {
                                groupMode = 1;
                            }
                        }

                        int showAllGroups = groupMode;
                        // A null or empty group map leads out of noGroupsBlock; the group section
                        // then continues only if showAllGroups is 1, so with no groups and no
                        // group mode every group entry is skipped.
                        RandomAccessMap groups = ClientContext.getInstance().getGroupManager().getGroups();
                        RandomAccessMap checkedGroups = groups;
                        int groupCheck;
                        groupCheckBlock: {
                            haveGroupsBlock: {
                                noGroupsBlock: {
                                    if (!compactMode) {
                                        if (checkedGroups == null) {
                                            break noGroupsBlock;
                                        }

                                        checkedGroups = groups;
                                    }

                                    groupCheck = checkedGroups.size();
                                    if (compactMode) {
                                        break groupCheckBlock;
                                    }

                                    if (groupCheck > 0) {
                                        break haveGroupsBlock;
                                    }
                                }

                                flag = showAllGroups;
                                if (compactMode) {
                                    break accountsBlock;
                                }

                                if (flag == 0) {
                                    break groupsBlock;
                                }
                            }

                            // Reached with at least one group, or with none but showAllGroups set;
                            // groupCheck now carries showAllGroups into the all-groups decision,
                            // so existing groups are listed even when showAllGroups is 0.
                            groupCheck = showAllGroups;
                        }

                        // the entry for all groups is only added when there is no "any" entry
                        allGroupsBlock: {
                            if (!compactMode) {
                                if (groupCheck == 0) {
                                    break allGroupsBlock;
                                }

                                // From here groupCheck no longer holds group mode but holds
                                // includeAll.
                                groupCheck = this.includeAll ? 1 : 0;
                            }

                            if (!compactMode && groupCheck == 0) {
                                items.add(new AccountComboItem(ConfiguredAccount.ALL_GROUPS, AccountComboItemTag.GROUP, this.stringifier));
                            }
                        }

                        // A null group map yields an empty Vector, so the loop adds nothing;
                        // otherwise groups are put in order by the application's group comparator
                        // before being added with the GROUP tag.
                        Vector groupValues = groups != null ? groups.getValues() : new Vector();
                        Collections.sort(groupValues, ApplicationContext.getGroupComparator());
                        Iterator groupIterator = groupValues.iterator();

                        do {
                            if (!groupIterator.hasNext()) {
                                break;
                            }

                            Group group = (Group) groupIterator.next();
                            items.add(new AccountComboItem(group, AccountComboItemTag.GROUP, this.stringifier));
                            if (compactMode) {
                                return items;
                            }
                        } while (!compactMode);
                    }
                }

                accountList = sortedAccounts;
                if (compactMode) {
                    return accountList;
                }

                // flag is reset to the account count, so the account loop runs whenever there is
                // at least one account, whatever the group checks set earlier.
                flag = accountList.size();
            }
        }

        if (flag > 0) {
            Iterator accountIterator = sortedAccounts.iterator();

            do {
                if (!accountIterator.hasNext()) {
                    break;
                }

                ConfiguredAccount account = (ConfiguredAccount) accountIterator.next();
                // hasChildren starts as isEmpty() and is negated next, so it ends true when
                // getChildAccounts returns any entries; such accounts are marked
                // CLOSED_NOT_FETCHED instead of NONE.
                boolean hasChildren = ApplicationContext.getInstance().getChildAccounts(account.getId()).isEmpty();
                if (!compactMode) {
                    hasChildren = !hasChildren;
                }

                boolean expandable = hasChildren;
                AccountComboItemChildren children = expandable ? AccountComboItemChildren.CLOSED_NOT_FETCHED : AccountComboItemChildren.NONE;
                items.add(new AccountComboItem(account, AccountComboItemTag.ACCOUNT, children, this.stringifier));
            } while (!compactMode);
        }

        accountList = items;
        return accountList;
    }
}
