package jclient.action;

import java.awt.BorderLayout;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import trader.common.tag.Tag;

/**
 * A filter field over a table: as the text is edited the table shows only the rows holding it,
 * case ignored, and all rows again once the field is empty; the field's popup clears it.
 */
public class FilterPanel extends JPanel {
    private final JTextField field = new JTextField(12);
    private final TableRowSorter<TableModel> sorter;

    public FilterPanel(JTable table) {
        super(new BorderLayout(4, 0));
        sorter = new TableRowSorter<TableModel>(table.getModel());
        // With a row sorter set, clicking a column header also sorts the table.
        table.setRowSorter(sorter);
        add(new JLabel(new Tag("Filter").getDisplayText()), BorderLayout.WEST); //$NON-NLS-1$
        add(field, BorderLayout.CENTER);
        field.getDocument().addDocumentListener(new DocumentChangeListener(this));
        field.setComponentPopupMenu(new jclient.popup.ClearPopup(field));
    }

    static void onFilterChanged(FilterPanel panel) {
        // Trimmed, so a field of only spaces shows every row.
        String text = panel.field.getText().trim();
        // Pattern.quote makes the text match literally, so "a.b" matches only "a.b", and (?i)
        // ignores case. The match can be anywhere in any column. A null filter shows all rows.
        panel.sorter.setRowFilter(text.isEmpty() ? null : RowFilter.<TableModel, Integer>regexFilter("(?i)" + Pattern.quote(text))); //$NON-NLS-1$
    }
}
