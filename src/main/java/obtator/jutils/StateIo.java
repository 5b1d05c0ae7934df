package obtator.jutils;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes parts of the program's state to a state writer.
 */
public class StateIo {

    /** The named map: a heading with its size, then each entry as "key = value". */
    public static void write(Map map, String name, StateWriter out) {
        // The heading counts the entries: a map of two under "prices" gives "prices (2)".
        out.line(name + " (" + map.size() + ")");
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values print through string concatenation, so a null prints as "null".
            out.line("  " + entry.getKey() + " = " + entry.getValue());
        }
    }
}
