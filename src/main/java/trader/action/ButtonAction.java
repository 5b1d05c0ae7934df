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
}
