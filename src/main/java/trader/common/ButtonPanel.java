package trader.common;

import java.awt.Window;

import javax.swing.AbstractButton;

/**
 * The button row of a window: the subclass makes the button it shows for the window's content of
 * the given type.
 */
public abstract class ButtonPanel extends WindowPanel {
    protected ButtonPanel(Window window, ContentType content) {
        super(window);
        // createButton runs inside this constructor, before the subclass's own fields are set, so
        // it must not rely on them.
        add(createButton());
    }

    protected abstract AbstractButton createButton();
}
