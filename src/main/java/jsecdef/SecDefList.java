package jsecdef;

import java.util.ArrayList;

/**
 * The definitions of one response, in the server's order.
 */
public class SecDefList extends ArrayList<SecDef> {

    /** the definitions as a new array */
    public SecDef[] getDefs() {
        return toArray(new SecDef[size()]);
    }
}
