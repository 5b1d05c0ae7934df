/*
 * Builds the integrated ticket's menu bar from a View menu of check items and the given Configure
 * menu, to which a separator and the preferences item are appended. Clicking a View item calls the
 * matching show handler on the window, or passes the item's new state to the window's option
 * runners. The package-private setters and getters keep the check marks in step with the panels,
 * and setFullMode hides or shows only the Configure menu.
 */
package feature.integratedticket;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import ji18n.Language;

import veldaren.ConfigMenu;
import veldaren.PreferencesItem;

/**
 * The integrated ticket's menu bar: a View menu with a check item for each of the ticket's panels,
 * the Configure menu and the preferences of its activity panel. In its short form only the View
 * menu shows.
 */
class TicketMenuBar extends JMenuBar {
    private final JCheckBoxMenuItem header;
    private final JCheckBoxMenuItem books;
    private final JCheckBoxMenuItem chart;
    private final JCheckBoxMenuItem bookData;
    private final JCheckBoxMenuItem buttons;
    private final JCheckBoxMenuItem leftButtons;
    private final JCheckBoxMenuItem rightButtons;
    private final JCheckBoxMenuItem orderEntry;
    private final JCheckBoxMenuItem primaryOption;
    private final JCheckBoxMenuItem secondaryOption;
    private final JMenu configureMenu;

    TicketMenuBar(final IntegratedTicketWindow window, PreferencesItem preferences, ConfigMenu configureMenu) {
        this.configureMenu = configureMenu;
        JMenu view = new JMenu(Language.get("View"));
        header = add(view, "Header", e -> window.onShowHeaderPanel());
        books = add(view, "Market_Depth", e -> window.onShowLevel2Panel());
        chart = add(view, "Activity", e -> window.onShowChartPanel());
        bookData = add(view, "Book_Data", e -> window.onShowBookDataPanel());
        buttons = add(view, "Buttons", e -> window.onShowButtonsPanel());
        leftButtons = add(view, "Left_Buttons", e -> window.onShowLeftBttnPanel());
        rightButtons = add(view, "Right_Buttons", e -> window.onShowRightBttnPanel());
        orderEntry = add(view, "Expanded_Order_Entry", e -> window.onShowOep());
        view.addSeparator();
        // Created with no listener because the listener must read the item's own state, and the
        // item exists only once add returns.
        primaryOption = add(view, "Primary_Option", null);
        primaryOption.addActionListener(e -> IntegratedTicketWindow.runSetPrimaryOption(window, primaryOption.isSelected()));
        secondaryOption = add(view, "Secondary_Option", null);
        secondaryOption.addActionListener(e -> IntegratedTicketWindow.runSetSecondaryOption(window, secondaryOption.isSelected()));
        // These two checks start selected and have no setter, so only a user click clears them.
        leftButtons.setSelected(true);
        rightButtons.setSelected(true);
        add(view);
        // The passed Configure menu is changed in place, and the preferences item goes below its
        // existing items.
        configureMenu.addSeparator();
        configureMenu.add(preferences);
        add(configureMenu);
    }

    /**
     * Labels the item through Language.get, adds it to the menu and returns it; a null action
     * leaves the item without a listener.
     */
    private static JCheckBoxMenuItem add(JMenu menu, String key, ActionListener action) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(Language.get(key));
        if (action != null) {
            item.addActionListener(action);
        }
        menu.add(item);
        return item;
    }

    /** The short form shows the View menu alone. */
    void setFullMode(boolean full) {
        configureMenu.setVisible(full);
    }

    /**
     * setSelected does not fire action listeners, so these setters only mirror state and never
     * call the window back.
     */
    void setHeaderChecked(boolean checked) {
        header.setSelected(checked);
    }

    void setBooksChecked(boolean checked) {
        books.setSelected(checked);
    }

    void setChartChecked(boolean checked) {
        chart.setSelected(checked);
    }

    /** The book data item is checked as set, and can be used only while the books show. */
    void setBookDataChecked(boolean checked, boolean booksVisible) {
        bookData.setSelected(checked);
        // The enabled state follows the books alone, so the item can stay checked but greyed while
        // the books are hidden.
        bookData.setEnabled(booksVisible);
    }

    void setButtonsChecked(boolean checked) {
        buttons.setSelected(checked);
    }

    boolean isLeftButtonsChecked() {
        return leftButtons.isSelected();
    }

    boolean isRightButtonsChecked() {
        return rightButtons.isSelected();
    }

    boolean isOrderEntryChecked() {
        return orderEntry.isSelected();
    }

    void setOrderEntryChecked(boolean checked) {
        orderEntry.setSelected(checked);
    }

    void setPrimaryOptionSelected(boolean selected) {
        primaryOption.setSelected(selected);
    }

    void setSecondaryOptionSelected(boolean selected) {
        secondaryOption.setSelected(selected);
    }
}
