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
    /**
     * Null unless the help-link constructor gave one.
     */
    private jhelp.HelpLink helpLink;

    public TraderAction(Tag tag) {
        super(tag.text());
        // The tag is kept as given, so later changes to NAME don't alter it.
        this.descriptor = tag;
    }

    /** An action named by the tag of the given language key. */
    public TraderAction(String key) {
        this(new Tag(key));
    }

    /** An action that starts enabled or disabled. */
    public TraderAction(Tag tag, boolean enabled) {
        this(tag);
        // Set after construction, since AbstractAction starts enabled.
        setEnabled(enabled);
    }

    /** An action whose help is the given link's topic. */
    public TraderAction(Tag tag, jhelp.HelpLink helpLink) {
        this(tag);
        this.helpLink = helpLink;
    }

    public jhelp.HelpLink getHelpLink() {
        return helpLink;
    }

    /** The main window's client, which the actions act on. */
    public jclient.ClientContext getContext() {
        return jclient.ClientContext.getInstance();
    }

    public Tag getDescriptor() {
        return descriptor;
    }

    public String getLabel() {
        // May be null, e.g. for a WindowAction that clears NAME to show only its icon.
        return (String) getValue(NAME);
    }

    public JMenuItem createMenuItem() {
        return new JMenuItem(this);
    }

    public void actionPerformed(ActionEvent event) {
        // Every firing goes to performAction, which subclasses implement.
        performAction(event);
    }

    public abstract void performAction(ActionEvent event);
}
