package optionmodel;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The option pages of the session: which of them show their menus, so the option model's
 * commands are offered where a menu is shown.
 */
public class OptionModelHub {
    private static final OptionModelHub INSTANCE = new OptionModelHub();

    private final Set<Object> menuPages = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static OptionModelHub getInstance() {
        return INSTANCE;
    }

    public void setMenuVisible(Object page, boolean visible) {
        if (visible) {
            menuPages.add(page);
        } else {
            menuPages.remove(page);
        }
    }

    public boolean isMenuVisible(Object page) {
        return menuPages.contains(page);
    }
}
