/*
 * A button that acts as its own action listener, so each press opens its popup menu.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * A button that opens its menu below itself when pressed.
 */
public class DropDownButton extends JButton implements ActionListener {
    private final JPopupMenu menu;

    public DropDownButton(Icon icon, JPopupMenu menu) {
        super(icon);
        this.menu = menu;
        addActionListener(this);
    }

    public JPopupMenu getMenu() {
        return menu;
    }

    public void actionPerformed(ActionEvent event) {
        // The offsets are in the button's coordinates: x 0 and y equal to its height put the
        // menu's top-left corner at the button's bottom-left corner.
        menu.show(this, 0, getHeight());
    }
}
