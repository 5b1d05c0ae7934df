package jfa.groups;

/**
 * An allocation group: a named list of account codes that orders can be allocated over.
 */
public class Group {
    private final String name;
    /**
     * Created once and never replaced, so a reference to it stays the group's list.
     */
    private final ListOfAccts accounts = new ListOfAccts();

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The member account codes; changes to the list change the group */
    public ListOfAccts getAccounts() {
        return accounts;
    }

    /**
     * The same list as getAccounts, not a copy.
     */
    public ListOfAccts getMembers() {
        return accounts;
    }

    @Override
    public String toString() {
        return name;
    }
}
