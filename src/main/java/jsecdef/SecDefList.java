package jsecdef;

import java.util.ArrayList;

/**
 * The definitions of one response, in the server's order.
 */
public class SecDefList extends ArrayList<SecDef> {

    /** the definitions as a new array */
    public SecDef[] getDefs() {
        // The array is sized to the list, so toArray fills and returns that same array.
        return toArray(new SecDef[size()]);
    }

    /** sorts the definitions in place by the comparator */
    public void sortBy(java.util.Comparator comparator) {
        // A raw comparator: it is given SecDef elements and must compare them.
        java.util.Collections.sort(this, comparator);
    }
}
