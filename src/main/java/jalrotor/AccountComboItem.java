package jalrotor;

/**
 * An item of an account display combo: an account selection item (its value and the tag telling
 * what it stands for) with the group and subgroup it belongs to, and its place in the account
 * tree: its parent item (for a sub-account) and whether its own sub-accounts are shown. A header
 * item opens its group.
 */
class AccountComboItem extends AccountItem {
    private final int groupId;
    private final int subgroupId;
    private final AccountComboItem parent;
    /**
     * NONE unless the children constructor or setChildren changes it.
     */
    private AccountComboItemChildren children = AccountComboItemChildren.NONE;
    /**
     * Null, the default, makes toString fall back to the value's own text.
     */
    private ObjectFormatter formatter;

    AccountComboItem(Object value, AccountComboItemTag tag) {
        // Group and subgroup 0 and no parent, so the item is always shown.
        this(value, tag, 0, 0, null);
    }

    /** An item shown in the text the formatter gives its value */
    AccountComboItem(Object value, AccountComboItemTag tag, ObjectFormatter formatter) {
        this(value, tag, AccountComboItemChildren.NONE, formatter);
    }

    AccountComboItem(Object value, AccountComboItemTag tag,
            AccountComboItemChildren children, ObjectFormatter formatter) {
        // Goes through the full constructor first, since only it can set the final fields.
        this(value, tag, 0, 0, null);
        this.children = children;
        this.formatter = formatter;
    }

    AccountComboItem(Object value, AccountComboItemTag tag, int groupId, int subgroupId,
            AccountComboItem parent) {
        super(value, tag);
        this.groupId = groupId;
        this.subgroupId = subgroupId;
        this.parent = parent;
    }

    boolean isGroupHeader() {
        return getTag() == AccountComboItemTag.HEADER;
    }

    int getGroupId() {
        return groupId;
    }

    int getSubgroupId() {
        return subgroupId;
    }

    AccountComboItem getParent() {
        return parent;
    }

    /** a sub-account of another item */
    boolean isChild() {
        return parent != null;
    }

    /** shown in the list: a top item, or a sub-account of an opened item */
    boolean isShown() {
        // Only the direct parent's state counts, not that of the items above it.
        return parent == null || parent.getChildren() == AccountComboItemChildren.OPENED;
    }

    AccountComboItemChildren getChildren() {
        return children;
    }

    void setChildren(AccountComboItemChildren children) {
        this.children = children;
    }

    public String toString() {
        // The formatter receives the raw value, which may be null.
        return formatter != null ? formatter.format(getValue()) : super.toString();
    }
}
