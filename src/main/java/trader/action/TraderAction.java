package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import trader.common.tag.Tag;

/**
 * An action named by its tag: the tag's text is the action's label, and firing it runs
 * performAction.
 */
public abstract class TraderAction extends AbstractAction {

    private final Tag descriptor;

    public TraderAction(Tag tag) {
        super(tag.text());
        this.descriptor = tag;
    }

    /** named by the language text of the key */
    public TraderAction(String key) {
        this(new Tag(key));
    }

    public Tag getDescriptor() {
        return descriptor;
    }

    public String getLabel() {
        return (String) getValue(NAME);
    }

    public JMenuItem createMenuItem() {
        return new JMenuItem(this);
    }

    public void actionPerformed(ActionEvent event) {
        performAction(event);
    }

    public abstract void performAction(ActionEvent event);
}
