/*
 * Each dialog is owned by a window and keeps either one fixed contract or a source of selected
 * order records. getInstruments turns these into contracts, and toRows gathers the contracts of
 * several dialogs into rebalance portfolio rows. The selection is read again on each call, so the
 * result follows the window's current selection.
 */
package pelbetec;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import belvalio.WindowGroup;

import jclient.Contract;
import jclient.Instrument2;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionProvider;

import trader.rebalance.portfolio.PortfolioRow;

/**
 * A dialog over a window (or its window group) that picks contracts: the contract given, else the
 * records the window's selection holds.
 */
public class SelectionDialog extends JDialog {
    private final Instrument2 contract;
    private final WindowGroup group;
    private final SelectionProvider selectionProvider;

    public SelectionDialog(String title, Instrument2 contract, WindowGroup group, Window owner,
            SelectionProvider selectionProvider, Object reserved) {
        super(owner, title);
        this.contract = contract;
        this.group = group;
        this.selectionProvider = selectionProvider;
    }

    public boolean usesGroup() {
        return false;
    }

    public boolean usesOwner() {
        return true;
    }

    public WindowGroup getGroup() {
        return group;
    }

    /** The contracts the dialog picked. */
    public Instrument2[] getInstruments() {
        // A given contract wins, and the selection provider is then not consulted at all.
        if (contract != null) {
            return new Instrument2[] { contract };
        }
        List picked = new ArrayList();
        // With neither a contract nor a provider, the result is an empty array rather than null.
        if (selectionProvider != null) {
            OrderRecord[] records = selectionProvider.getSelections();
            for (int i = 0; i < records.length; i++) {
                // Records without an instrument are skipped, so three records with one lacking an
                // instrument give two contracts.
                if (records[i].getInstrument() != null) {
                    picked.add(records[i].getInstrument());
                }
            }
        }
        return (Instrument2[]) picked.toArray(new Instrument2[0]);
    }

    /** A rebalance row for each contract the dialogs picked. */
    public static PortfolioRow[] toRows(SelectionDialog[] dialogs) {
        List rows = new ArrayList();
        for (int i = 0; i < dialogs.length; i++) {
            Instrument2[] picked = dialogs[i].getInstruments();
            for (int j = 0; j < picked.length; j++) {
                // Instruments with no contract add no row, so there can be fewer rows than picked
                // contracts.
                Contract contract = picked[j].getContract();
                if (contract != null) {
                    rows.add(new PortfolioRow(contract));
                }
            }
        }
        return (PortfolioRow[]) rows.toArray(new PortfolioRow[0]);
    }
}
