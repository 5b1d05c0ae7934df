/*
 * The constructor fills two list models, one from the layout and one from the catalogue, wraps
 * each column in an Entry for display, and wires the buttons. Add, Remove, Up and Down change only
 * those models. The layout itself is touched only by accept(), which rewrites its column list and
 * applies it. showDialog() blocks because the dialog is application modal, then reports the flag
 * accept() sets.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

/**
 * The layout dialog of a table: the columns the layout shows, in their order, beside the columns of
 * the catalogue it does not show. Add and Remove move the selected columns between the two, Up and
 * Down move a shown column; OK puts the shown columns into the layout in that order and applies it,
 * Cancel leaves the layout as it was.
 */
public class LayoutDialog extends JDialog {
    private final Layout layout;
    private final DefaultListModel available = new DefaultListModel();
    private final DefaultListModel shown = new DefaultListModel();
    private final JList availableList = new JList(available);
    private final JList shownList = new JList(shown);
    /**
     * Set only by accept(); it stays false after Cancel or when the window is closed.
     */
    private boolean accepted;

    public LayoutDialog(Window owner, Layout layout, String layoutName) {
        super(owner, Language.get("Configure_Layout") + (layoutName == null ? "" : " - " + layoutName), //$NON-NLS-1$
                Dialog.ModalityType.APPLICATION_MODAL);
        this.layout = layout;
        // Shown columns are listed in the layout's own order.
        for (Iterator it = layout.getColumns().iterator(); it.hasNext();) {
            Column column = (Column) it.next();
            if (column.shown()) {
                shown.addElement(new Entry(column));
            }
        }
        for (Iterator it = TickerColumns.getCatalog().iterator(); it.hasNext();) {
            Column column = (Column) it.next();
            // A catalogue column that the layout holds but hides is listed through the layout's
            // own object, so accept() puts that same object back rather than the catalogue's.
            Column inLayout = layout.getColumn(column.getId());
            if (inLayout == null || !inLayout.shown()) {
                available.addElement(new Entry(inLayout != null ? inLayout : column));
            }
        }

        JPanel moves = new JPanel(new GridLayout(4, 1, 0, 4));
        moves.add(button("Add", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                move(availableList, available, shown);
            }
        }));
        moves.add(button("Remove", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                move(shownList, shown, available);
            }
        }));
        moves.add(button("Move_Up", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                shift(-1);
            }
        }));
        moves.add(button("Move_Down", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                shift(1);
            }
        }));
        JPanel movesHolder = new JPanel(new FlowLayout());
        movesHolder.add(moves);

        JPanel lists = new JPanel(new BorderLayout(6, 0));
        lists.add(titled(availableList, "Available_Columns"), BorderLayout.WEST); //$NON-NLS-1$
        lists.add(movesHolder, BorderLayout.CENTER);
        lists.add(titled(shownList, "Shown_Columns"), BorderLayout.EAST); //$NON-NLS-1$
        lists.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button("OK", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                accept();
            }
        }));
        buttons.add(button("Cancel", new ActionListener() { //$NON-NLS-1$
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }));

        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing the window disposes it without calling accept(), the same as Cancel.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog until it is closed; true when OK put its columns into the layout. */
    public boolean showDialog() {
        // Returns only once the dialog is disposed, since it is modal.
        setVisible(true);
        return accepted;
    }

    /** The shown columns become the layout's columns, in the dialog's order, and the layout is applied. */
    void accept() {
        TickerColumns columns = layout.getColumns();
        // First takes out of the layout every shown column the user moved to the available list; a
        // column that was already hidden stays in the layout.
        for (int i = 0; i < available.size(); i++) {
            Column column = ((Entry) available.get(i)).column;
            Column inLayout = layout.findColumn(column);
            if (inLayout != null && inLayout.shown()) {
                columns.remove(inLayout);
            }
        }
        // Each shown column replaces the layout's column with its id and lands at index i, so the
        // shown columns fill the front of the list in dialog order and hidden ones follow. For
        // example, with shown [B, A] over layout [A, B, C hidden], i=0 gives [B, A, C], and i=1
        // removes A and re-inserts it, keeping [B, A, C].
        for (int i = 0; i < shown.size(); i++) {
            Column column = ((Entry) shown.get(i)).column;
            // Removing before inserting keeps one column per id, and the earlier insertions keep
            // the list at least i long.
            columns.remove(layout.findColumn(column));
            // A column added from the available list may have been hidden, so it is marked shown.
            column.setShown(true);
            columns.add(i, column);
        }
        layout.setCustom(true);
        layout.apply();
        accepted = true;
        dispose();
    }

    private static void move(JList from, DefaultListModel fromModel, DefaultListModel toModel) {
        // Entries keep their selection order and are appended to the end of the target list; Entry
        // has no equals, so removeElement removes that very entry.
        Object[] selected = from.getSelectedValues();
        for (int i = 0; i < selected.length; i++) {
            fromModel.removeElement(selected[i]);
            toModel.addElement(selected[i]);
        }
    }

    private void shift(int by) {
        // Only the first selected entry moves; with no selection the index is -1 and nothing
        // happens. For index 0 and by -1 the target is -1, so the top entry stays.
        int index = shownList.getSelectedIndex();
        int to = index + by;
        if (index < 0 || to < 0 || to >= shown.size()) {
            return;
        }
        Object entry = shown.remove(index);
        shown.add(to, entry);
        // Reselecting the moved entry lets repeated clicks keep moving it.
        shownList.setSelectedIndex(to);
    }

    private static JButton button(String key, ActionListener listener) {
        JButton button = new JButton(Language.get(key));
        // The component name is the untranslated key, so it is the same in every language.
        button.setName(key);
        button.addActionListener(listener);
        return button;
    }

    private static JScrollPane titled(JList list, String key) {
        list.setVisibleRowCount(12);
        JScrollPane pane = new JScrollPane(list);
        pane.setBorder(BorderFactory.createTitledBorder(Language.get(key)));
        pane.setPreferredSize(new java.awt.Dimension(200, 260));
        return pane;
    }

    /** A column as the lists show it: by its header, or its name when it has none. */
    private static class Entry {
        final Column column;

        Entry(Column column) {
            this.column = column;
        }

        public String toString() {
            String header = column.getHeaderText();
            // A header of only spaces counts as none.
            return header != null && header.trim().length() > 0 ? header : column.getName();
        }
    }
}
