package jsecdef;

import java.util.ArrayList;

/**
 * The definitions of one response, in the server's order.
 */
public class SecDefList extends ArrayList<SecDef> {
}
