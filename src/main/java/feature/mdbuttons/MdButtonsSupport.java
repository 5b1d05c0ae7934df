package feature.mdbuttons;

import javax.swing.JComponent;

import jclient.Instrument2;

/**
 * Keeps a window's quote table and its market data buttons on one contract.
 */
public final class MdButtonsSupport {
    private MdButtonsSupport() {
    }

    /** The table now shows the contract: the buttons bound to the table follow it. */
    public static void syncContract(Instrument2 contract, JComponent table) {
        // The contract is stored as a client property of the table, keyed by the Instrument2
        // class; the repaint then redraws with it.
        table.putClientProperty(Instrument2.class, contract);
        table.repaint();
    }
}
