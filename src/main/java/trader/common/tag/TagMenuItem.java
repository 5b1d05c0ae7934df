package trader.common.tag;

import javax.swing.JMenuItem;

/**
 * A menu item showing the language text of a key, followed by "..." when it opens a dialog.
 */
public class TagMenuItem extends JMenuItem {
    public TagMenuItem(String key) {
        this(key, false);
    }

    public TagMenuItem(String key, boolean opensDialog) {
        // The key is resolved once here, and the item keeps that caption afterwards.
        super(opensDialog ? new Tag(key).withEllipsis() : new Tag(key).text());
    }
}
