package jfa.profiles;

/**
 * A named way to share an advisor's order among accounts: its allocations and how they are read
 * (the type: 3 for units each account takes).
 */
public class AllocationProfile {
    private final String name;
    /**
     * Kept as given, not copied, so the creator's later changes show here.
     */
    private final ListOfAllocations allocations;
    /**
     * Not checked against any set of values; 3 means units per account.
     */
    private final int type;

    public AllocationProfile(String name, ListOfAllocations allocations, int type) {
        this.name = name;
        this.allocations = allocations;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ListOfAllocations getAllocations() {
        return allocations;
    }

    public int getType() {
        return type;
    }
}
