package jsecdef;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The sort order the user chose for each security type, saved to its own file.
 */
public class MapSecTypeToSorter extends HashMap<String, String> implements Serializable {
    /**
     * Keep this at 1L, since a different value makes earlier saved files unreadable.
     */
    private static final long serialVersionUID = 1L;
}
