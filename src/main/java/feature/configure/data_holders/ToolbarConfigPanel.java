package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import jtoolbar.ToolbarItemList;

/**
 * Edits a toolbar's items: those it can hold beside those it shows, in order. Load shows a stored
 * list, save writes the shown items to it and to the holder's toolbar.
 */
public class ToolbarConfigPanel extends JPanel {
    private final ToolbarDataHolder holder;
    /**
     * Between them, available and shown hold each default item at most once. Add and Remove move
     * items across.
     */
    private final DefaultListModel available = new DefaultListModel();
    private final DefaultListModel shown = new DefaultListModel();
    private final JList availableList = new JList(available);
    private final JList shownList = new JList(shown);

    public ToolbarConfigPanel(ToolbarDataHolder holder) {
        super(new BorderLayout(8, 0));
        this.holder = holder;
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
        buttons.add(button("Add", () -> {
            // The selected items go, in selection order, to the end of the shown list.
            for (Object item : availableList.getSelectedValuesList()) {
                available.removeElement(item);
                shown.addElement(item);
            }
        }));
        buttons.add(button("Remove", () -> {
            for (Object item : shownList.getSelectedValuesList()) {
                shown.removeElement(item);
                available.addElement(item);
            }
        }));
        buttons.add(button("Move_Up", () -> move(-1)));
        buttons.add(button("Move_Down", () -> move(1)));
        buttons.add(button("Reset", () -> {
            // The defaults are copied into a new list before they are shown.
            ToolbarItemList defaults = new ToolbarItemList();
            defaults.addItems(holder.getDefaultItems());
            show(defaults);
        }));
        JPanel middle = new JPanel(new BorderLayout());
        middle.add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(availableList), BorderLayout.WEST);
        add(middle, BorderLayout.CENTER);
        add(new JScrollPane(shownList), BorderLayout.EAST);
    }

    /** Shows the stored items */
    public void load(ToolbarItemList stored) {
        show(stored);
    }

    /** The stored list and the holder's toolbar become the items shown, in their order */
    public void save(ToolbarItemList stored) {
        // The holder's list is edited in place, so the toolbar takes the new items and order.
        ToolbarItemList items = holder.getToolbarItems();
        items.clear();
        for (int i = 0; i < shown.size(); i++) {
            items.add(shown.get(i));
        }
        // When stored is the holder's own list, clearing it would empty the items just written.
        if (stored != items) {
            stored.clear();
            stored.addAll(items);
        }
    }

    /** Shows the items, and beside them the default items they leave out; Reset shows the active defaults */
    private void show(ToolbarItemList items) {
        shown.clear();
        for (Object item : items) {
            shown.addElement(item);
        }
        available.clear();
        for (Object item : holder.getDefaultItems()) {
            // Defaults already shown are left out, so no item sits in both lists.
            if (!shown.contains(item)) {
                available.addElement(item);
            }
        }
    }

    private void move(int step) {
        int from = shownList.getSelectedIndex();
        int to = from + step;
        // Does nothing with no selection (-1) or past either end. E.g. with 3 items and the last
        // one selected, Move_Down gives 3, which is not below the size, so nothing moves.
        if (from >= 0 && to >= 0 && to < shown.size()) {
            shown.add(to, shown.remove(from));
            // The selection follows the item, so repeated clicks keep moving it.
            shownList.setSelectedIndex(to);
        }
    }

    private static JButton button(String key, Runnable action) {
        JButton b = new JButton(Language.get(key));
        // The key is looked up in the language table to give the label.
        b.addActionListener(e -> action.run());
        return b;
    }
}
