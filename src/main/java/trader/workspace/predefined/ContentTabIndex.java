package trader.workspace.predefined;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gives each window of a content class its own index: the number of windows of that class asked
 * for before it, so two windows of one class get 0 and 1.
 */
class ContentTabIndex {
    private final List<Class<?>> tabs = new ArrayList<Class<?>>();

    /** @param known classes of the windows that already exist, one entry a window, or null */
    ContentTabIndex(final List<Class<?>> known) {
        if (known != null) {
            tabs.addAll(known);
        }
    }

    int getTabIndex(final Class<?> clazz) {
        final int index = Collections.frequency(tabs, clazz);
        tabs.add(clazz);
        return index;
    }
}
