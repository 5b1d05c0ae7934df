package jalrotor;

/**
 * An entry of the account list: all accounts, the default account, a group or an account name.
 */
class UnderlyingNode {
    /**
     * These are shared entries and are compared by identity, since equals is not overridden.
     */
    static final UnderlyingNode ALL = new UnderlyingNode("All");
    static final UnderlyingNode DEFAULT = new UnderlyingNode("Default");

    private final Object value;

    UnderlyingNode(Object value) {
        this.value = value;
    }

    /** the group, account name or label the entry stands for */
    Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The list shows the value's text, or "null" when the value is null.
        return String.valueOf(value);
    }
}
