package jalrotor;

/**
 * An item of an account display combo: an account selection item (its value and the tag telling
 * what it stands for) with the group and subgroup it belongs to; a header item opens its group.
 */
class AccountComboItem extends AccountItem {
    private final int groupId;
    private final int subgroupId;

    AccountComboItem(Object value, MultipleAcctSelectionPanel$AccountComboItemTag tag) {
        this(value, tag, 0, 0);
    }

    AccountComboItem(Object value, MultipleAcctSelectionPanel$AccountComboItemTag tag, int groupId, int subgroupId) {
        super(value, tag);
        this.groupId = groupId;
        this.subgroupId = subgroupId;
    }

    boolean isGroupHeader() {
        return getTag() == MultipleAcctSelectionPanel$AccountComboItemTag.HEADER;
    }

    int getGroupId() {
        return groupId;
    }

    int getSubgroupId() {
        return subgroupId;
    }
}
