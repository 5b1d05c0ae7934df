package trader.action;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import trader.common.tag.Tag;

/**
 * An action that acts on behalf of a parent frame.
 */
public abstract class FrameAction extends AbstractAction {

    private final JFrame parent;

    protected FrameAction(JFrame parent, Tag tag) {
        // The tag's text names the action; the frame is kept for subclasses to act on.
        super(tag.text());
        this.parent = parent;
    }

    public JFrame getParent() {
        return parent;
    }
}
