package feature.demo;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A text button of a popup window, run by its action under the given label.
 */
class PopupTextButton extends JButton {
    final PopupWindow owner;

    PopupTextButton(PopupWindow owner, Action action, String text) {
        super(action);
        this.owner = owner;
        // The label replaces the action's name as the button's text.
        setText(text);
        // Not focusable, so a click leaves the focus where it was.
        setFocusable(false);
    }
}
