package feature.integratedticket;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.group.GroupWindow;

import ji18n.Language;

import jsecdef.WindowContext;

/**
 * The bar at the top of the ticket: its name, and the button that links it in a window group.
 */
class TitleBarPanel extends JPanel {
    TitleBarPanel(final GroupWindow window, WindowContext context, String name) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        add(new JLabel(Language.get(name)));
        final JButton link = new JButton(Language.get("Link"));
        // Not focusable, so a click on it leaves the keyboard focus in the ticket's fields.
        link.setFocusable(false);
        // The group menu opens just below the button: at x 0 and y its height.
        link.addActionListener(e -> window.getGroupHandler().show(link, 0, link.getHeight()));
        add(link);
    }
}
