package trader.action;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import trader.common.tag.Tag;

/**
 * An action shown as a button.
 */
public abstract class ButtonAction extends AbstractAction {

    protected ButtonAction() {
    }

    protected ButtonAction(Tag tag) {
        super(tag.text());
    }

    public JButton createButton() {
        return new JButton(this);
    }

    public JButton toButton(trader.common.IconSet icon, boolean iconOnly) {
        // The same as createButton with the icon set.
        return createButton(icon, iconOnly);
    }

    /** A button with the icon set's icons; an icon-only button, pinned to a button bar's strip, shows its text as its tooltip. */
    public JButton createButton(trader.common.IconSet icon, boolean iconOnly) {
        // An icon-only button is a pinned button; otherwise it is the plain button from
        // createButton.
        JButton button = iconOnly ? new jclient.popup.PinnedButton(this) : createButton();
        button.setIcon(icon.icon());
        button.setRolloverIcon(icon.rolloverIcon());
        if (iconOnly) {
            // The text moves to the tooltip before it is cleared, so the icon-only button still
            // names its action.
            button.setToolTipText(button.getText());
            button.setText(null);
        }
        return button;
    }
}
