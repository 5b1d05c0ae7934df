package trader.common;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import ji18n.Language;

import jtoolbar.ToolbarEntry;
import jtoolbar.ToolbarWidget;

/**
 * The more button of a toolbar: its menu lists the entries the layout gave it, the items that did
 * not fit and those the toolbar may take. A compact button shows its mark alone.
 */
class ToolbarItemSet extends ToolbarWidget {
    /**
     * A compact button shows this mark alone. Otherwise the translated "More" follows it.
     */
    private static final String MARK = "\u00bb";

    ToolbarItemSet(ToolbarLayoutListener layout, ToolbarEntry[] entries, boolean compact, RolloverListener marker) {
        super(new JButton(compact ? MARK : MARK + " " + Language.get("More")), Language.get("More"));
        getActiveButton().addActionListener(this);
        setEntries(entries);
    }

    /** Drops the menu of the entries down under the button. */
    @Override
    public void activate() {
        // The menu is built anew on each activation, so it lists the entries as they are now.
        JPopupMenu menu = new JPopupMenu();
        for (ToolbarEntry entry : getEntries())
            entry.addTo(menu);
        // A menu with no entries is not shown, so the click does nothing.
        if (menu.getComponentCount() > 0)
            menu.show(getActiveButton(), 0, getActiveButton().getHeight());
    }
}
