package trader.alert.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The conditions of one alert, in order; each condition's connector joins it to the next.
 */
public class ConditionList {
    /**
     * Not synchronized. The order matters because each connector joins a condition to the next.
     */
    private final List<Condition> conditions = new ArrayList<Condition>();

    public void add(Condition condition) {
        conditions.add(condition);
    }

    public boolean remove(Condition condition) {
        return conditions.remove(condition);
    }

    public Condition get(int i) {
        return conditions.get(i);
    }

    public int count() {
        return conditions.size();
    }

    public Iterator<Condition> iterator() {
        // A live iterator: changing the list while iterating can throw
        // ConcurrentModificationException.
        return conditions.iterator();
    }

    /** A list of copies of these conditions, so that editing it leaves this one unchanged. */
    public ConditionList copy() {
        ConditionList copy = new ConditionList();
        for (Condition condition : conditions)
            copy.add(condition.copy());
        return copy;
    }

    /** The text of every condition that shows one, each joined to the next by its connector. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        ConditionConnector connector = null;
        for (Condition condition : conditions) {
            String s = condition.toText();
            // Conditions with no text, such as groups, are skipped, and their connector is never
            // shown.
            if (s.length() == 0)
                continue;
            if (connector != null)
                text.append(" ").append(connector.getText()).append(" ");
            text.append(s);
            connector = condition.getConnector();
        }
        return text.toString();
    }
}
