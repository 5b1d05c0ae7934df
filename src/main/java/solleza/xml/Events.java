package solleza.xml;

import java.util.ArrayList;

/**
 * The events of a result set (ticks, bars, gaps, opens and closes) in the order the server sent
 * them.
 */
public class Events extends ArrayList<Event> {
    public Events() {
    }

    /**
     * Only presizes the list; the events stay in the order they are added.
     */
    public Events(int capacity) {
        super(capacity);
    }
}
