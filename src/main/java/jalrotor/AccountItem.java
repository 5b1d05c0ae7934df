package jalrotor;

/**
 * An item of the account selection combo: the value it selects (an account choice, a group, a model
 * spec or a label) and the tag telling which of these it is.
 */
class AccountItem {

    private final Object value;
    private final AccountComboItemTag tag;

    AccountItem(Object value, AccountComboItemTag tag) {
        this.value = value;
        this.tag = tag;
    }

    AccountComboItemTag getTag() {
        return tag;
    }

    Object getValue() {
        return value;
    }

    /** The value the item carries, as applySelection casts it for its tag */
    static Object dataOf(AccountItem item) {
        // Reads the field directly and gives the same as item.getValue(). A null item throws.
        return item.value;
    }

    public String toString() {
        // A null value shows as the text "null".
        return String.valueOf(value);
    }
}
