package lannovio;

import java.awt.Dimension;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.event.TableColumnModelListener;

import belvalio.IContentProvider;

import feature.integratedticket.TicketPanel;
import feature.mdbuttons.MdButtonsController;

import jclient.Instrument2;
import jclient.record.DataRecord;

import pelbetec.HotkeyMgr;

import trader.common.BookTableOwner;

/**
 * One side of a ticket's market depth: the side's book panel, with its title shown or not, a
 * given number of rows, and the order ticket a click on a level fills.
 */
public class BookView extends OneSideBookPanel {

    public BookView(HotkeyMgr hotkeyMgr, BookTableOwner owner, IContentProvider contents, char side, int toolDisplay,
            BookSettingsModel settings, TableColumnModelListener columnListener) {
        super(hotkeyMgr, owner, contents, side, toolDisplay, settings, columnListener);
    }

    public void setShowTitle(boolean show) {
        setLabelVisible(show);
    }

    /** The book is as high as the rows. */
    public void setRowCount(int rows) {
        OneSideBookTable table = getBookTable();
        // The width stays as it was; 6 rows of 16 pixels ask for 96 pixels of height.
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width,
                rows * table.getRowHeight()));
        // The new preferred size takes effect only once the container lays out again.
        revalidate();
    }

    public void setOrderEntry(TicketPanel ticket) {
        setTicketPanel(ticket);
    }

    public void setMdButtons(MdButtonsController buttons) {
        setButtonListener(buttons);
    }

    public OneSideBookTable getTable() {
        return getBookTable();
    }

    /** The book shows the contract's depth (and its quote while it has no depth feed). */
    public void showContract(Instrument2 contract) {
        // the book's buttons keep the sets and empty them when let go
        updateData(contract, new HashSet(Collections.singleton(contract)), new HashSet(Collections.singleton(contract)), new DataRecord(),
                new DataRecord());
    }
}
