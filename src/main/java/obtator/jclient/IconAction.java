/*
 * Base for on-screen keyboard actions, built either around a VirtualKey or around a UIManager icon
 * key. Each instance shares one IconKeyClickListener across every button and label it creates, so
 * clicks on any of them reach the same handler.
 */
package obtator.jclient;

import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

import trader.common.ClasspathIcon;
import obtator.trader.action.BaseAction;

abstract class IconAction extends BaseAction {

    private VirtualKey item;

    private String iconKey;

    private final MouseListener mouseHandler = new IconKeyClickListener(this);

    public IconAction(VirtualKey item) {
        super((String) null);
        this.item = item;
    }

    public IconAction(String iconKey) {
        super((String) null);
        this.iconKey = iconKey;
    }

    String getIconKey() {
        return iconKey;
    }

    public KeyButton createButton() {
        // item is still null here when the icon-key constructor was used.
        KeyButton button = new KeyButton(item);

        button.addMouseListener(mouseHandler);

        return button;
    }

    public JLabel createLabel() {
        JLabel label = new IconActionLabel(this);

        label.addMouseListener(mouseHandler);

        return label;
    }

    @Override
    public Icon getIcon() {
        // The icon is looked up in UIManager under iconKey on every call; if no key was given or
        // no entry exists, the base action's icon is returned.
        if (!LoginFrame.guard && iconKey != null) {
            ClasspathIcon icon = (ClasspathIcon) UIManager.get(iconKey);

            if (icon == null) {
                return super.getIcon();
            }

            return icon.getIcon();
        }
        return super.getIcon();
    }
}
