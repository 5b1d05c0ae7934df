package jalrorio;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ji18n.Language;
import jalrorio.proxy.ComboProxy;
import jutils.Log;

/**
 * The combo builder: the user lists the legs (contract id, exchange, ratio, BUY or SELL). On OK
 * the legs replace those of the proxy, or are added to them in add mode.
 */
public class ComboLauncher {
    private static final String[] COLUMNS = {"Conid", "Exchange", "Ratio", "Action"};


    /** Returns true when the user accepted the legs */
    public static boolean launch(ComboProxy proxy, boolean addMode) {
        final DefaultTableModel model = new DefaultTableModel(COLUMNS, 0);
        if (!addMode) {
            for (ComboProxy.Leg leg : proxy.getLegs()) {
                model.addRow(new Object[] {String.valueOf(leg.conid), leg.exchange,
                        String.valueOf(leg.ratio), leg.buy ? "BUY" : "SELL"});
            }
        }
        final JTable table = new JTable(model);
        JButton add = new JButton(Language.get("Add_leg"));
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.addRow(new Object[] {"", "SMART", "1", "BUY"});
            }
        });
        JButton remove = new JButton(Language.get("Remove_leg"));
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int row = table.getSelectedRow();
                if (row >= 0) {
                    model.removeRow(row);
                }
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(add);
        buttons.add(remove);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        int answer = JOptionPane.showConfirmDialog(proxy.getParent(), panel,
                Language.get(addMode ? "Add_combo_legs" : "Combo"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return false;
        }
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        if (!addMode) {
            proxy.getLegs().clear();
        }
        for (int i = 0; i < model.getRowCount(); i++) {
            try {
                proxy.getLegs().add(new ComboProxy.Leg(
                        Integer.parseInt(String.valueOf(model.getValueAt(i, 0)).trim()),
                        String.valueOf(model.getValueAt(i, 1)).trim(),
                        Integer.parseInt(String.valueOf(model.getValueAt(i, 2)).trim()),
                        !"SELL".equalsIgnoreCase(String.valueOf(model.getValueAt(i, 3)).trim())));
            } catch (NumberFormatException ex) {
                Log.warn("Combo leg " + (i + 1) + " skipped: " + ex.getMessage());
            }
        }
        Log.info("Combo legs " + proxy.getLegs());
        return true;
    }
}
