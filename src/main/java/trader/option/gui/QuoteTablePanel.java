package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.Instrument2;

import trader.common.quote.QuoteTable;

/**
 * A quote table of an option trader page with its contracts: their bid and ask, kept live while
 * they are shown.
 */
abstract class QuoteTablePanel extends JPanel {
    private final QuoteTable table = new QuoteTable();
    private final List<Instrument2> instruments = new ArrayList<Instrument2>();
    /**
     * Market data events may arrive off the Swing thread, so the redraw is posted to the event
     * dispatch thread. The one listener object is shared so that stop() removes exactly what
     * addInstrument added.
     */
    private final jclient.InstrumentListener repainter = event -> javax.swing.SwingUtilities.invokeLater(
            () -> table.quoteTableModel().fireTableDataChanged());

    QuoteTablePanel() {
        super(new BorderLayout());
        add(table.getTableHeader(), BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
    }

    QuoteTable getTable() {
        return table;
    }

    QuoteTablePanel getContainer() {
        return this;
    }

    void applyBackground(Color color) {
        setBackground(color);
        table.setBackground(color);
    }

    /** Shows these contracts in place of those shown. */
    void setInstruments(Instrument2[] list) {
        // Ends the old contracts' listeners and data before the list is emptied, so the new array
        // replaces the rows instead of adding to them.
        stop();
        for (Instrument2 instrument : list) {
            addInstrument(instrument);
        }
        // Set again here so that an empty array still leaves the table with no rows.
        table.quoteTableModel().setInstruments(instruments);
    }

    /** Adds the contract, unless it is shown. */
    void addInstrument(Instrument2 instrument) {
        if (instruments.contains(instrument)) {
            return;
        }
        instruments.add(instrument);
        instrument.getMarketData().addListener(repainter);
        // The subscription is keyed by this panel, and stop(this) ends it.
        instrument.getMarketData().start(this, 100);
        table.quoteTableModel().setInstruments(instruments);
    }

    /** Takes the settings again: the rows are drawn anew. */
    void updateConfig() {
        table.quoteTableModel().fireTableDataChanged();
    }

    private void stop() {
        for (Instrument2 instrument : instruments) {
            instrument.getMarketData().stop(this);
            instrument.getMarketData().removeListener(repainter);
        }
        instruments.clear();
    }

    void dispose() {
        stop();
        // The model gets the emptied list, so no rows stay on screen.
        table.quoteTableModel().setInstruments(instruments);
    }
}
