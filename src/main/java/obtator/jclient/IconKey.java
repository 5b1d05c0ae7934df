package obtator.jclient;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A keyboard key shown as an icon (from UIManager under iconKey); a click inside it fires it.
 */
abstract class IconKey {

    private final String iconKey;

    IconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public JLabel createLabel() {
        Icon icon = UIManager.getIcon(iconKey);
        // Without a themed icon the key shows its name, the part of the key after the last dot.
        JLabel label = icon != null ? new JLabel(icon) : new JLabel(iconKey.substring(iconKey.lastIndexOf('.') + 1));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.addMouseListener(new IconKeyClickListener(this));
        return label;
    }

    abstract void fire(ActionEvent event);
}
