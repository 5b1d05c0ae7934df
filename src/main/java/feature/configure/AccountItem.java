package feature.configure;

import java.util.List;

/**
 * An account as a settings combo lists it: the account code, and its description, the name the
 * user gave it or the code. Items of the same code are equal, so a stored account selects its item.
 */
public class AccountItem implements Comparable {
    private final String id;
    private final String description;

    public AccountItem(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public static AccountItem forAccount(String id) {
        return new AccountItem(id, AccountFormat.format(id));
    }

    /** An item for each account code of the list */
    public static AccountItem[] fromList(List accounts) {
        AccountItem[] items = new AccountItem[accounts.size()];
        for (int i = 0; i < items.length; i++) {
            // String.valueOf turns a null entry into the code "null", never a null id.
            items[i] = forAccount(String.valueOf(accounts.get(i)));
        }
        return items;
    }

    /** An item for each account code of the list, described by the account's name when asked, else by its code */
    public static AccountItem[] parse(List accounts, boolean describe) {
        AccountItem[] items = new AccountItem[accounts.size()];
        for (int i = 0; i < items.length; i++) {
            String id = String.valueOf(accounts.get(i));
            // Without describe, the code doubles as the description and the account manager is not
            // asked.
            items[i] = describe ? forAccount(id) : new AccountItem(id, id);
        }
        return items;
    }

    /** The account code of a selected item */
    public static String accountOf(Object item) {
        // A null selection throws NullPointerException; any other type throws ClassCastException.
        return ((AccountItem) item).getId();
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int compareTo(Object o) {
        // Orders by code only, like equals, so the description never affects sorting.
        return id.compareTo(((AccountItem) o).id);
    }

    public boolean equals(Object o) {
        // Code alone decides equality and hash, so items with different descriptions but the same
        // code match.
        return o instanceof AccountItem && id.equals(((AccountItem) o).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        // The combo shows the description.
        return description;
    }
}
