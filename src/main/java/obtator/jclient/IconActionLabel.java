package obtator.jclient;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The label of a key shown as an icon; without a themed icon it shows the last part of the key's
 * icon name.
 */
class IconActionLabel extends JLabel {
    IconActionLabel(IconAction action) {
        setHorizontalAlignment(SwingConstants.CENTER);
        Icon icon = action.getIcon();
        if (icon != null) {
            setIcon(icon);
        } else {
            String name = action.getIconKey();
            // "app.icon.Save" shows "Save". A name without a dot shows whole, and a null key shows
            // nothing.
            setText(name == null ? "" : name.substring(name.lastIndexOf('.') + 1));
        }
    }
}
