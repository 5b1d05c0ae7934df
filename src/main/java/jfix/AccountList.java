package jfix;

import java.util.List;

/**
 * The parts of a ";"-separated account list.
 */
public class AccountList {
    private final ItemGroup parts;

    public AccountList(String list) {
        // Splitting the list is left to ItemGroup; getParts returns its items.
        parts = new ItemGroup(list);
    }

    public List getParts() {
        return parts.getItems();
    }
}
