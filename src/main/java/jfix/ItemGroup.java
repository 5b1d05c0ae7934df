package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The items of a ";"-separated list; a missing list has no items.
 */
public class ItemGroup {
    private final List items = new ArrayList();

    public ItemGroup(String list) {
        if (list != null) {
            // StringTokenizer skips empty items and does not trim, so "a;;b " gives "a" and "b ".
            for (StringTokenizer st = new StringTokenizer(list, ";"); st.hasMoreTokens();) {
                items.add(st.nextToken());
            }
        }
    }

    /**
     * This is the group's own list; changes made through it show in the group.
     */
    public List getItems() {
        return items;
    }
}
