package trader.order.confirm.muni;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

import jclient.ClientContext;
import jclient.Instrument2;

import obtator.jutils.thread.ThreadMonitor;

/**
 * The confirmation of a muni bond order: the bond and the comparable bonds the server names,
 * which come after a while.
 */
public class MuniConfirmDialog extends JDialog {
    /** how long the comparable bonds take to come, in ms */
    static final int RESPONSE_DELAY = 5000;

    /**
     * Replaced when the scheduled answer comes.
     */
    private final JLabel comparables = new JLabel("Loading comparable bonds...");

    private MuniConfirmDialog(Instrument2 bond) {
        // Not modal, so show returns right after setVisible and the answer can be scheduled.
        super(ClientContext.getMainFrame(), "Confirm Muni Order", false);
        // A null bond leaves the title without text.
        JLabel title = new JLabel(bond == null ? "" : bond.getDescription());
        title.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
        comparables.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
        getContentPane().add(title, BorderLayout.NORTH);
        getContentPane().add(comparables, BorderLayout.CENTER);
        pack();
    }

    /** Shows the confirmation of the bond; the comparable bonds' answer comes RESPONSE_DELAY ms later. */
    public static void show(Instrument2 bond) {
        final MuniConfirmDialog dialog = new MuniConfirmDialog(bond);
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        // Runs after RESPONSE_DELAY ms; pack again so the dialog fits the new text.
        ThreadMonitor.schedule(RESPONSE_DELAY, new Runnable() {
            public void run() {
                dialog.comparables.setText("No comparable bonds found");
                dialog.pack();
            }
        });
    }
}
