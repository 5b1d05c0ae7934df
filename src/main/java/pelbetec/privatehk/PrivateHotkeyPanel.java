/*
 * Swing panel for picking and running a hotkey action. It holds a filter field and Reset button
 * above the action table, a context label and params field, an output area, and OK, Cancel and
 * Clear buttons. Running an action takes the selected table row, gives the action the params text
 * as its command and this panel's writer as its target, and calls perform with the current client
 * context. Exceptions from perform are logged. Static helpers give the listener classes access to
 * private members.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import trader.common.ListenerUtils;

import obtator.jutils.AppState;
import obtator.jutils.Target;

class PrivateHotkeyPanel extends JPanel {
    private JLabel contextLabel = new JLabel();
    private JTextField filterField = new JTextField(10);
    private JTextField paramsField = new JTextField();
    private JTable table;
    private JTextArea outputArea = new JTextArea(5, 60);
    private HotkeyTableModel tableModel;
    /**
     * Created once in the constructor and handed as the target to each action run from this panel.
     */
    private final Target outputListener;
    final SimulationMgr hotkeys;

    public PrivateHotkeyPanel(SimulationMgr simMgr, Disposable d) {
        boolean simulation = PrivateHotkeyAction.enabled;
        this.hotkeys = simMgr;
        outputListener = new TextAreaWriter(this);

        JPanel innerPanel = ListenerUtils.createPanel(3);
        tableModel = new HotkeyTableModel(simMgr);
        table = new JTable(this.tableModel);
        ListSelectionModel selectionModel = table.getSelectionModel();
        // Single selection means exactly one row at most is selected, and runSelectedAction maps
        // that row to one action.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.addMouseListener(new TableDoubleClickAdapter(this, simMgr));
        table.setPreferredScrollableViewportSize(new Dimension(500, 200));

        JPanel panel = ListenerUtils.createPanel(2);
        panel.add(new JLabel("Context:"));
        panel.add(this.contextLabel);

        JPanel panel2 = ListenerUtils.createPanel(2);
        panel2.add(new JLabel("Params:"));
        panel2.add(paramsField);

        JPanel panel3 = ListenerUtils.createPanel(2);
        panel3.add(new JLabel("Filter:"));
        panel3.add(ListenerUtils.createGap());
        panel3.add(filterField);
        panel3.add(ListenerUtils.createGap());
        JButton clearLog = new JButton("Reset");
        panel3.add(clearLog);

        clearLog.addActionListener(new ClearLogListener(this, simMgr));
        // A JTextField fires its action listeners when Enter is pressed, so Enter in the filter
        // field triggers RefreshListener.
        filterField.addActionListener(new RefreshListener(this));

        ListenerUtils.bindButton(filterField, clearLog);
        innerPanel.add(panel3);
        innerPanel.add(new JScrollPane(this.table));
        innerPanel.add(panel);
        innerPanel.add(panel2);
        innerPanel.add(new JLabel("Output:"));
        innerPanel.add(new JScrollPane(outputArea));

        JButton okButt = new JButton("OK");
        okButt.addActionListener(new ActionTriggerListener(this));
        JButton closeButt = new JButton("Cancel");
        closeButt.addActionListener(new DisposeListener(this, d));
        JButton clearButt = new JButton("Clear");
        clearButt.addActionListener(new ClearTextListener(this, simMgr));
        JPanel buttPanel = new JPanel();
        buttPanel.add(okButt);
        buttPanel.add(ListenerUtils.createGap());
        buttPanel.add(closeButt);
        buttPanel.add(ListenerUtils.createGap());
        buttPanel.add(clearButt);

        innerPanel.add(buttPanel);

        setLayout(new BorderLayout());
        add(innerPanel);
        // When AppState.flags is nonzero, the shared enabled flag is set to the opposite of the
        // value read at the start of the constructor. This changes how the listeners and the table
        // model in this package behave from then on.
        if (AppState.flags != 0)
            PrivateHotkeyAction.enabled = !simulation;
    }

    /**
     * Shows the selected instrument's two names, or 'no ec' when nothing is selected, and clears
     * the output area.
     */
    public void refresh() {
        ClientContext context = ClientContext.getInstance();
        Instrument2 ec = context.getSelection().getSelectedInstrument();
        this.contextLabel.setText(ec != null ? ec.getName() + " " + ec.getName(false) : "no ec");
        this.outputArea.setText("");
    }

    private void runSelectedAction() {
        int selectedRow = this.table.getSelectedRow();
        // A selected row of -1 means nothing is selected, and nothing runs. The index is looked up
        // in the model's filtered row list, which is the same list the table displays.
        if (selectedRow >= 0) {
            PrivateHotkeyAction action = (PrivateHotkeyAction) HotkeyTableModel.getRows(this.tableModel).get(selectedRow);
            // The command and target must be set before perform, because the actions read them
            // through getCommand and getTarget.
            action.setCommand(this.paramsField.getText());
            action.setTarget(this.outputListener);
            try {
                action.perform(ClientContext.getInstance(), SimulationMgr.getParent(this.hotkeys));
            }
            catch (Exception ex) {
                Log.error(ex);
            }
        }
    }

    private void applyFilter() {
        // Trimmed so that surrounding spaces are not part of the substring that descriptions must
        // contain.
        this.tableModel.setFilter(this.filterField.getText()
                .trim());
    }

    static JTextArea getOutputArea(PrivateHotkeyPanel panel) {
        return panel.outputArea;
    }

    static void invokeRunSelected(PrivateHotkeyPanel panel) {
        panel.runSelectedAction();
    }

    static JTextField getFilterField(PrivateHotkeyPanel panel) {
        return panel.filterField;
    }

    static void invokeApplyFilter(PrivateHotkeyPanel panel) {
        panel.applyFilter();
    }
}
