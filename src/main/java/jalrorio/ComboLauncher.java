/*
 * Builds a combo's legs in a modal dialog and writes them into the proxy only when the user
 * accepts. launch fills an editable table from the proxy's legs, unless in add mode, and on OK
 * parses every row into a leg. A single bad row cancels the whole batch and leaves the proxy's
 * legs unchanged. The strategy button asks for a symbol and loads its option chain asynchronously.
 * Back on the Swing event thread, fillChoices fills the default strategy's cells with the chain's
 * values, and strategyLegs turns the user's selections into leg rows.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.DefaultListModel;
import javax.swing.table.DefaultTableModel;

import ji18n.Language;
import jalrorio.proxy.ComboProxy;
import jalrorio.strategy.ComboListEntryPosition;
import jalrorio.strategy.Strategies;
import jalrorio.strategy.Strategy;
import jalrorio.strategy.filter.ColumnFilter;
import jalrorio.strategy.filter.Visitor;
import jclient.ClientContext;
import jclient.TradeComponent;
import jfix.Contract2;
import jsecdef.CellDescriptor;
import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;
import jutils.Log;

/**
 * The combo builder: the user lists the legs (contract id, exchange, ratio, BUY or SELL), by hand
 * or picked from an underlying's option chain with the default strategy's choices. On OK the legs
 * replace those of the proxy, or are added to them in add mode.
 */
public class ComboLauncher {
    private static final String[] COLUMNS = {"Conid", "Exchange", "Ratio", "Action"};


    /** Returns true when the user accepted the legs */
    public static boolean launch(ComboProxy proxy, boolean addMode) {
        // Cells hold plain strings, which are parsed back into numbers only after OK.
        final DefaultTableModel model = new DefaultTableModel(COLUMNS, 0);
        // In add mode the table starts empty, so only the new rows are appended and the proxy's
        // existing legs stay.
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
                // A new row has an empty contract id, so it fails parsing on OK unless the user
                // fills it in.
                model.addRow(new Object[] {"", "SMART", "1", "BUY"});
            }
        });
        JButton remove = new JButton(Language.get("Remove_leg"));
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedRow is -1 when no row is selected; only the first selected row is
                // removed.
                int row = table.getSelectedRow();
                if (row >= 0) {
                    model.removeRow(row);
                }
            }
        });
        JButton strategy = new JButton(Language.get("Add_strategy_legs"));
        strategy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addStrategyLegs(table, model);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(add);
        buttons.add(remove);
        buttons.add(strategy);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        // This call blocks until the dialog closes; closing the window counts as not OK.
        int answer = JOptionPane.showConfirmDialog(proxy.getParent(), panel,
                Language.get(addMode ? "Add_combo_legs" : "Combo"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return false;
        }
        // Commits a value still being typed in a cell; without this the last edit would be missed
        // when the rows are read.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        List<ComboProxy.Leg> legs = new ArrayList<ComboProxy.Leg>();
        for (int i = 0; i < model.getRowCount(); i++) {
            try {
                // For example, the row "12345", " SMART ", "2", "sell" becomes contract 12345 on
                // SMART with ratio 2, selling. Any action other than SELL, in any case, buys. The
                // ratio must be a whole number, so "1.5" throws.
                legs.add(new ComboProxy.Leg(
                        Integer.parseInt(String.valueOf(model.getValueAt(i, 0)).trim()),
                        String.valueOf(model.getValueAt(i, 1)).trim(),
                        Integer.parseInt(String.valueOf(model.getValueAt(i, 2)).trim()),
                        !"SELL".equalsIgnoreCase(String.valueOf(model.getValueAt(i, 3)).trim())));
            } catch (NumberFormatException ex) {
                Log.warn("Combo leg " + (i + 1) + " rejected: " + ex.getMessage());
                JOptionPane.showMessageDialog(proxy.getParent(), "Combo leg " + (i + 1) + ": " + ex.getMessage());
                // Returning here, before the proxy is touched, means a failed batch keeps the old
                // legs.
                return false;
            }
        }
        // The replace happens only after every row has parsed.
        if (!addMode) {
            proxy.getLegs().clear();
        }
        for (ComboProxy.Leg leg : legs) {
            proxy.getLegs().add(leg);
        }
        Log.info("Combo legs " + proxy.getLegs());
        return true;
    }

    /** the kinds of options a strategy's choices are collected from and picked among */
    private static final Contract2[] OPTION_KINDS = {Contract2.CALL, Contract2.PUT};

    /**
     * Asks for an underlying, loads its option chain from the server and lets the user pick legs
     * of it in the default strategy's columns; the legs picked are added as rows, one of each to
     * buy.
     */
    private static void addStrategyLegs(final Component parent, final DefaultTableModel model) {
        String typed = JOptionPane.showInputDialog(parent, Language.get("Underlying_symbol"));
        if (typed == null || typed.trim().length() == 0) {
            return;
        }
        final String symbol = typed.trim().toUpperCase();
        ClientContext.getInstance().contractLookup().lookupChain(symbol, new SecDefListener() {
            public void process(final SecDefResponse response, ClientContext context, TradeComponent component) {
                // invokeLater moves the choice onto the Swing event thread, where the dialogs and
                // the table model are used.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        chooseStrategyLegs(parent, model, symbol, response);
                    }
                });
            }
        });
    }

    private static void chooseStrategyLegs(Component parent, DefaultTableModel model, String symbol, SecDefResponse response) {
        SecDefList chain = response.getSecDefs();
        // With an empty chain, the response's message is shown instead of an empty chooser.
        if (chain.isEmpty()) {
            JOptionPane.showMessageDialog(parent, response.getMessage());
            return;
        }
        ColumnSetPanel panel = new ColumnSetPanel(Strategies.DEFAULT.getStrategy());
        // The editor is made first because it adds the cells for the layout's columns, which
        // fillChoices then visits and fills.
        ColumnEditor editor = panel.createEditorWith(false, Contract2.CALL, symbol, null, ComboListEntryPosition.DEFAULT);
        fillChoices(panel, chain);
        int answer = JOptionPane.showConfirmDialog(parent, editor.getComponent(), panel.getStrategy().getName(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        for (SecDef leg : strategyLegs(panel, chain)) {
            // Each picked contract enters as one to buy; the user can still edit the row before
            // OK.
            model.addRow(new Object[] {String.valueOf(leg.getConid()), leg.getExchange(), "1", "BUY"});
        }
    }

    private static ChainContext chainContext(Strategy strategy, Contract2 kind, SecDefList chain) {
        // The empty symbol and local symbol place no constraint on the chain.
        return new ChainContext(strategy, kind, "", "", chain);
    }

    /**
     * Fills each of the panel's cells its strategy's filter visits with the values the chain's
     * calls and puts have in its column, in order.
     */
    static void fillChoices(ColumnSetPanel panel, SecDefList chain) {
        final ColumnFilter filter = panel.getStrategy().getFilter();
        final ColumnIdEnum[] columns = filter.getColumns();
        // Each column's values go into a TreeSet, which sorts them and drops duplicates. For
        // example, a strike found among both calls and puts is listed once.
        final List<TreeSet> values = new ArrayList<TreeSet>();
        for (int i = 0; i < columns.length; i++) {
            values.add(new TreeSet());
        }
        ColumnMapping mapping = new ColumnMapping(ColumnIds.UNDERLYING);
        for (Contract2 kind : OPTION_KINDS) {
            // The i-th collected set is merged into the i-th column's values, so the sets are
            // taken to line up with the filter's getColumns order.
            HashSet[] sets = filter.collectSets(chain, chainContext(panel.getStrategy(), kind, chain), mapping, false);
            for (int i = 0; i < sets.length; i++) {
                values.get(i).addAll(sets[i]);
            }
        }
        filter.visitCells(panel, new Visitor() {
            public void visit(ComboColumnCell cell) {
                for (int i = 0; i < columns.length; i++) {
                    if (columns[i] == cell.getColumnId()) {
                        DefaultListModel list = (DefaultListModel) cell.getList().getModel();
                        // Clearing first replaces any earlier choices rather than adding to them.
                        list.clear();
                        for (Object value : values.get(i)) {
                            list.addElement(value);
                        }
                    }
                }
            }
        });
    }

    /**
     * The chain's calls and puts that fit the values selected in the panel's cells; a column with
     * nothing selected lets every value through.
     */
    static List<SecDef> strategyLegs(ColumnSetPanel panel, SecDefList chain) {
        Strategy strategy = panel.getStrategy();
        ColumnFilter filter = strategy.getFilter();
        for (ColumnIdEnum column : filter.getColumns()) {
            CellDescriptor cell = panel.getCells().find(column);
            if (cell != null) {
                // The selections are pushed into the strategy before filtering, because the filter
                // works from the strategy's choices. A cell missing from the panel leaves its
                // column as the strategy had it.
                strategy.select(column, cell.getList().getSelectedValuesList());
            }
        }
        List<SecDef> legs = new ArrayList<SecDef>();
        ColumnMapping mapping = new ColumnMapping(ColumnIds.UNDERLYING);
        for (Contract2 kind : OPTION_KINDS) {
            // Calls are matched first and puts second, so the rows are added in that order.
            legs.addAll(filter.filter(chain, chainContext(strategy, kind, chain), mapping));
        }
        return legs;
    }
}
