package veldaren;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * The menu entry of a group of tools: a submenu of the group's actions, enabled while the tools
 * can be used.
 */
public class ToolMenuItem extends JMenu {
    public ToolMenuItem(String title, Action[] tools) {
        super(title);
        for (Action tool : tools) {
            // JMenu.add(Action) makes an item that follows the action's enabled state.
            add(tool);
        }
    }
}
