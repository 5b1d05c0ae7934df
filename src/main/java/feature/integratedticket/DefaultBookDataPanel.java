/*
 * Shows one label above the books with the contract's close, change and volume. Setting a contract
 * stops the old one's market data, starts the new one's if it is valid, and unsuspends the panel.
 * Unsuspending runs a half-second Swing timer that rereads those values into the label. destroy
 * stops both the timer and the market data.
 */
package feature.integratedticket;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.Timer;

import feature.integratedticket.config.IntegratedTicketConfig;

import ji18n.Language;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.record.SnapshotMarketData;
import jutils.Log;

import trader.common.BookDataPanel;

/**
 * The line over the ticket's books: the contract's close, change and volume, read from its market
 * data every half second while not suspended.
 */
public class DefaultBookDataPanel extends BookDataPanel {
    private final JLabel label = new JLabel(" ");
    /**
     * The Swing timer fires refresh every 500 ms on the event thread, but only while started by
     * setSuspended.
     */
    private final Timer refresher = new Timer(500, e -> refresh());
    private Instrument2 contract;

    public DefaultBookDataPanel(IntegratedTicketWindow window, IntegratedTicketConfig config, Instrument2 contract, int groupId) {
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
        add(label);
        setContract(contract);
    }

    public void setContract(Instrument2 contract) {
        // On the first call from the constructor there is no previous contract, so nothing is
        // stopped.
        if (this.contract != null) {
            this.contract.getMarketData().stop(this);
        }
        // Null becomes Instrument2.NONE, so refresh, setSuspended and destroy never meet a null
        // contract.
        this.contract = contract == null ? Instrument2.NONE : contract;
        if (this.contract.isValid()) {
            this.contract.getMarketData().start(this, 500);
        }
        // This restarts the timer for a valid contract and stops it for an invalid one, then fills
        // the label once right away.
        setSuspended(false);
        fireQuoteChanged(this.contract);
    }

    public void setSuspended(boolean suspended) {
        if (suspended || !contract.isValid()) {
            refresher.stop();
        } else {
            refresher.start();
        }
        refresh();
    }

    private void refresh() {
        if (!contract.isValid()) {
            label.setText(" ");
            return;
        }
        MarketData data = contract.getMarketData();
        label.setText(text("Close", data.get(SnapshotMarketData.CLOSE_PRICE)) + text("Change", data.get(SnapshotMarketData.CHANGE))
                + text("Volume", data.get(SnapshotMarketData.VOLUME)));
    }

    private static String text(String key, double value) {
        // A value that MarketRecord marks invalid is shown as "-", so a missing close still keeps
        // its caption.
        return Language.get(key) + ": " + (MarketRecord.isValid(value) ? Log.formatNumber(value) : "-") + "   ";
    }

    public void destroy() {
        refresher.stop();
        contract.getMarketData().stop(this);
    }
}
