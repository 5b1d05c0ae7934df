package veldaren;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A popup menu in the program's default font: the menu and each item added to it.
 */
public class StyledPopupMenu extends JPopupMenu {

    public StyledPopupMenu() {
        // Both add overloads below set the font too, since items may come in by either route.
        setFont(FontDefaults.DEFAULT_FONT);
    }

    @Override
    public JMenuItem add(JMenuItem item) {
        item.setFont(FontDefaults.DEFAULT_FONT);
        return super.add(item);
    }

    @Override
    public Component add(Component component) {
        component.setFont(FontDefaults.DEFAULT_FONT);
        return super.add(component);
    }
}
