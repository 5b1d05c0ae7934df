package jalrotor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ji18n.Language;

import jutils.MapOfStrings;

import obtator.jutils.KeyValue;

/**
 * Editor of the default accounts: a table of exchange and account, with Edit and Delete. Edit
 * changes the account of the selected exchange, or adds an exchange when none is selected. The
 * settings change only on OK.
 */
class AccountEditorHandler extends JPanel {
    private final MapTableModel model;
    private final JTable table;

    AccountEditorHandler(MapOfStrings val) {
        super(new BorderLayout());
        model = new MapTableModel(val);
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(table), BorderLayout.CENTER);

        JButton edit = new JButton(Language.get("Edit"));
        edit.addActionListener(new EditActionListener(this));
        JButton delete = new JButton(Language.get("Delete"));
        delete.addActionListener(new DeleteActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(edit);
        buttons.add(delete);
        add(buttons, BorderLayout.SOUTH);
    }

    void onEdit() {
        // -1 when no row is selected, which turns Edit into adding an exchange.
        int row = table.getSelectedRow();
        // With no selection the fields start empty.
        KeyValue current = row < 0 ? new KeyValue("", "") : model.getRow(row);
        JTextField exchange = new JTextField(current.key, 12);
        // The exchange of a listed row stays as it is; only its account changes.
        exchange.setEditable(row < 0);
        JTextField account = new JTextField(current.value, 12);
        JPanel fields = new JPanel(new GridLayout(2, 2));
        fields.add(new JLabel(Language.get("Exchange")));
        fields.add(exchange);
        fields.add(new JLabel(Language.get("Account")));
        fields.add(account);
        // Cancel or closing the dialog leaves the table as it was.
        if (JOptionPane.showConfirmDialog(this, fields, Language.get("Edit"), JOptionPane.OK_CANCEL_OPTION)
                != JOptionPane.OK_OPTION) {
            return;
        }
        KeyValue entry = new KeyValue(exchange.getText().trim(), account.getText().trim());
        // Both fields are trimmed, and an empty one after trimming drops the whole edit without a
        // message.
        if (entry.key.length() == 0 || entry.value.length() == 0) {
            return;
        }
        if (row < 0) {
            model.addRow(entry);
        } else {
            // No row sorter is set, so the selected view row is also the model row.
            model.updateRow(row, entry);
        }
    }

    void onDelete() {
        int row = table.getSelectedRow();
        // Delete does nothing when no row is selected.
        if (row >= 0) {
            model.removeRow(row);
        }
    }

    /** Writes the edited rows back to the settings */
    void onOk() {
        // Until this runs, added, changed and deleted rows live only in the table model.
        model.syncToSource();
    }
}
