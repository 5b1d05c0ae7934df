package veldaren;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientContext;
import jclient.ContractSpec;

import jsecdef.SecDef;
import jsecdef.SecDefResponse;

/**
 * Resolves a contract through the session and lists the definitions it was resolved to, or
 * the server's message when there are none.
 */
public class SecDefPanel extends JPanel {
    private final JLabel status = new JLabel(" ");
    private final DefaultListModel<String> definitions = new DefaultListModel<>();

    public SecDefPanel() {
        super(new BorderLayout());
        add(status, BorderLayout.NORTH);
        add(new JScrollPane(new JList<>(definitions)), BorderLayout.CENTER);
    }

    /** Asks for the contract's definitions; the answer fills the list on the event thread. */
    public void resolve(ContractSpec contract) {
        // Cleared at once so the old definitions never stand beside the new contract's symbol
        // while the answer is pending.
        definitions.clear();
        status.setText(contract.getSymbol());
        ClientContext.getInstance().resolveContract(contract, new SecDefListener(this));
    }

    static void update(SecDefPanel panel, SecDefResponse response) {
        panel.definitions.clear();
        // A response may carry no definitions list; then only its message can be shown.
        if (response.getSecDefs() != null) {
            for (SecDef def : response.getSecDefs()) {
                String details = def.getDetails();
                // Details are added only when non-empty, so there is no trailing space; they must
                // not be null.
                panel.definitions.addElement(def.getSymbol() + " " + def.getExchange()
                        + (details.isEmpty() ? "" : " " + details));
            }
        }
        // The message replaces the symbol only when no definitions arrived; otherwise the symbol
        // stays as the status.
        if (panel.definitions.isEmpty() && response.getMessage() != null) {
            panel.status.setText(response.getMessage());
        }
    }
}
