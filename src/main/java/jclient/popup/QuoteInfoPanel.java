package jclient.popup;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import jclient.Instrument2;
import jclient.MarketData;

import pelbetec.HotkeyMgr;

/**
 * The quote line at the top of a popup menu: the instrument's symbol, bid, ask and last. The
 * menu's hotkeys work while it shows.
 */
public class QuoteInfoPanel extends JPanel {
    private final JLabel label = new JLabel();
    private Instrument2 instrument;

    public QuoteInfoPanel(HotkeyMgr hotkeyMgr, JPopupMenu menu) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        setOpaque(false);
        add(label);
        // The manager is optional; without one, no hotkeys are tied to the panel.
        if (hotkeyMgr != null) {
            hotkeyMgr.register(this);
        }
        menu.add(this);
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
        refresh();
    }

    /** Shows the instrument's current prices */
    public void refresh() {
        // An empty instrument clears the line before any market data is read.
        if (Instrument2.isEmpty(instrument)) {
            label.setText("");
            return;
        }
        MarketData data = instrument.getMarketData();
        // Without market data, the symbol shows alone. Otherwise e.g. symbol S with bid 1.5, ask
        // 1.6 and last 1.55 gives "S  1.5 x 1.6  1.55".
        label.setText(data == null ? instrument.getSymbol()
                : instrument.getSymbol() + "  " + data.getBid() + " x " + data.getAsk() + "  " + data.getLastPrice());
    }

    public void updateFont() {
        // Uses the parent's font once the panel is in the menu, and its own font before that.
        label.setFont(getParent() == null ? getFont() : getParent().getFont());
    }
}
