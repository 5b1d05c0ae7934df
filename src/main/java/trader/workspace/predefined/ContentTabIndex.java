package trader.workspace.predefined;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each content class the index of its tab, in the order the classes are first asked for.
 */
class ContentTabIndex {
    private final List<Class<?>> tabs = new ArrayList<Class<?>>();

    /** @param known classes whose tabs already exist, in tab order, or null */
    ContentTabIndex(final List<Class<?>> known) {
        if (known != null) {
            tabs.addAll(known);
        }
    }

    int getTabIndex(final Class<?> clazz) {
        // A class not yet seen is appended and gets the next index; an index once given never
        // changes. Known classes keep indexes 0 to n-1.
        int index = tabs.indexOf(clazz);
        if (index < 0) {
            tabs.add(clazz);
            index = tabs.size() - 1;
        }
        return index;
    }
}
