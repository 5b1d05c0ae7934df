/*
 * Builds and caches one BaseMenu per configured class, creating each the first time getMenu asks
 * for it. createMenu puts the menus into a MenuContainer in list order. The remaining methods pass
 * reset, reload, logon, close and selection calls on to every cached menu.
 */
package jclient.action;

import feature.selector.SelectionHolder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext2;

import veldaren.MenuContainer;

import jutils.Log;

public class MenuRegistry {
    private static final int MAX_ITEMS = 100;
    private final List menuClasses;
    /**
     * Keys are menu classes. The LinkedHashMap keeps menus in the order they were first created,
     * which is the order every loop here visits them.
     */
    private final Map menus = new LinkedHashMap<>();
    private ClientContext2 client;

    public Collection getMenus() {
        return menus.values();
    }

    public MenuRegistry(List list, ClientContext2 clientContext2) {
        menuClasses = list;
        client = clientContext2;
    }

    public void setSelectionHolder(SelectionHolder selectionHolder) {
        // When BaseMenu.flag is non-zero, the loop stops after the first menu.
        for (BaseMenu menu : (Collection<BaseMenu>) menus.values()) {
            menu.applySelection(selectionHolder);
            if (BaseMenu.flag != 0) {
                break;
            }
        }
    }

    /**
     * Each call attaches a new MenuSyncListener to each menu, so calling it again adds another
     * listener to the same cached menus.
     */
    public MenuContainer createMenu(ClientContext2 clientContext2) {
        MenuContainer menuContainer = new MenuContainer();
        for (Class cls : (List<Class>) menuClasses) {
            BaseMenu menu = getMenu(cls);
            menu.addMenuListener(new MenuSyncListener(this));
            menuContainer.add(menu);
        }
        return menuContainer;
    }

    public BaseMenu getMenu(Class cls) {
        // The class must have a public constructor taking ClientContext2. The menu is cached
        // before initialize runs, so if initialize throws, the exception is logged and the menu
        // still stays cached and is returned. If construction fails, the result is null.
        BaseMenu baseMenu = (BaseMenu) menus.get(cls);
        if (baseMenu == null) {
            try {
                baseMenu = (BaseMenu) cls.getConstructor(new Class[]{ClientContext2.class}).newInstance(new Object[]{client});
                menus.put(cls, baseMenu);
                baseMenu.initialize();
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        return (BaseMenu) cls.cast(baseMenu);
    }

    public void refresh() {
        for (BaseMenu menu : (Collection<BaseMenu>) menus.values()) {
            menu.reset();
        }
    }

    public void reload() {
        for (BaseMenu menu : (Collection<BaseMenu>) menus.values()) {
            menu.reload();
        }
    }

    public void onHandleNormalLogon() {
        for (BaseMenu menu : (Collection<BaseMenu>) menus.values()) {
            menu.onHandleNormalLogon();
            if (BaseMenu.flag != 0) {
                break;
            }
        }
    }

    public void closeAll() {
        for (BaseMenu menu : (Collection<BaseMenu>) menus.values()) {
            menu.close();
        }
    }

    /** The built menu that is of the given class (a subclass counts), or null when none is. */
    public BaseMenu get(Class cls) {
        // Menus are checked in creation order, so when several are instances of the class, the
        // earliest one is returned.
        for (BaseMenu menu : (Collection<BaseMenu>) menus.values()) {
            if (cls.isInstance(menu)) {
                return menu;
            }
        }
        return null;
    }
}
