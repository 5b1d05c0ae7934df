/*
 * Window-group popup for a NewsreadWindow whose items are rebuilt on each show. It lists the
 * no-group entry, then each of groups 1 to 7 that has no window yet or is the selected group, then
 * a separator and an extra item. The superclass then displays the menu.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.Container;

import belvalio.WindowGroup;

import trader.common.WindowGroupPopup;
import trader.common.tag.Tag;

import obtator.jutils.AppState;

class WindowGroupMenu extends WindowGroupPopup
{

    public WindowGroupMenu(NewsreadWindow window, Container container, WindowGroup group, Tag title)
    {
        super(container, group, title);
        this.window = window;
    }

    @Override
    public void show(Component component, int x, int y)
    {
        // Clearing first keeps repeated shows from stacking duplicate items.
        menu().removeAll();
        // The no-group entry is offered every time, with no window check.
        menu().add(createGroupItem(WindowGroup.GROUP_NONE));
        addGroupItem(WindowGroup.GROUP_1);
        addGroupItem(WindowGroup.GROUP_2);
        addGroupItem(WindowGroup.GROUP_3);
        addGroupItem(WindowGroup.GROUP_4);
        addGroupItem(WindowGroup.GROUP_5);
        addGroupItem(WindowGroup.GROUP_6);
        addGroupItem(WindowGroup.GROUP_7);
        menu().addSeparator();
        // The extra item always comes after the separator, below the group entries.
        menu().add(createExtraItem());
        super.show(component, x, y);
        if (AppState.controlFlag != 0) {
            NewsreadContentHolder.controlFlag++;
        }
    }

    private void addGroupItem(WindowGroup group)
    {
        // only groups without a window, or the current one, are offered
        if (NewsreadWindow.clientContext().windowManager().groupWindows()
                .windowFor(group) == null
                || group.equals(selectedGroup()))
        {
            menu().add(createGroupItem(group));
        }
    }

    final NewsreadWindow window;
}
