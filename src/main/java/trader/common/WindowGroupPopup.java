package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import belvalio.WindowGroup;

import trader.common.tag.Tag;

/**
 * The window group choice as a popup menu: one item per group offered, the selected one checked,
 * and an item that takes the window out of its group.
 */
public class WindowGroupPopup extends WindowGroupHandler {
    private final JPopupMenu menu = new JPopupMenu();

    public WindowGroupPopup(Container container, WindowGroup group, Tag title) {
        super(container, group, title);
        // A null title leaves the menu with no label.
        menu.setLabel(title == null ? null : title.text());
    }

    protected JPopupMenu menu() {
        return menu;
    }

    /** The item of a group: "No Group" or "Group N", checked for the window's group. */
    protected JMenuItem createGroupItem(final WindowGroup group) {
        // Checked when the group is the very one the handler holds.
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(groupName(group), group == selectedGroup());
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                select(group);
            }
        });
        return item;
    }

    /** The item that unlinks the window: it leaves its group. */
    protected JMenuItem createExtraItem() {
        JMenuItem item = new JMenuItem("Unlink");
        // Enabled only while the window is in a group. A null selection, or one without a group,
        // has nothing to leave.
        item.setEnabled(selectedGroup() != null && selectedGroup().hasGroup());
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Leaving means joining GROUP_NONE, so selectedGroup afterwards reports that
                // constant rather than null.
                select(WindowGroup.GROUP_NONE);
            }
        });
        return item;
    }

    static String groupName(WindowGroup group) {
        // Numbering counts GROUP_1 as 1 and relies on the groups being declared in order after it.
        // For example, the constant two places after GROUP_1 reads "Group 3".
        return group.hasGroup() ? "Group " + (group.ordinal() - WindowGroup.GROUP_1.ordinal() + 1) : "No Group";
    }

    @Override
    public void show(Component component, int x, int y) {
        menu.show(component, x, y);
    }
}
