package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;
import jclient.MarketData;

import jtable.row.RowSchema;

import trader.common.Resources;
import trader.common.tag.Tag;
import trader.option.data.OptionTraderConfig;

/**
 * The statistics of an option trader's underlying (its last price, bid, ask and volume), kept live
 * and shown while the trader's settings show statistics; its hide button turns them off.
 */
class StatisticsPanel extends JPanel {
    private static final String[] NAMES = { "Last", "Bid", "Ask", "Volume" };

    private final OptionTraderPage page;
    private final StatisticsTable table;
    /**
     * Both listeners are held in fields so the same objects can later be removed.
     */
    private final Observer configObserver = (notifier, arg) -> updateConfig();
    private final InstrumentListener dataListener = new InstrumentListener() {
        public void instrumentChanged(InstrumentEvent event) {
            // Instrument events may arrive off the Swing thread, so values are read and shown on
            // the event dispatch thread.
            SwingUtilities.invokeLater(StatisticsPanel.this::showValues);
        }
    };
    private Instrument2 underlying;

    StatisticsPanel(OptionTraderPage page) {
        super(new BorderLayout());
        this.page = page;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(new ResetFlagAction(this, new Tag("Hide_Statistics"), Resources.HIDE_ICON).getButton());
        add(buttons, BorderLayout.NORTH);
        table = new StatisticsTable(this, OptionTraderPage.getModelOf(page).getContentProvider(), null, "Statistics",
                new RowSchema("Statistic", "Value"), null, new int[] { 0, 1 });
        add(table, BorderLayout.CENTER);
        getConfigOf(this).getChangeNotifier().addObserver(configObserver);
        OptionTraderPage.getModelOf(page).getUnderlyingGroup().addListener(() -> SwingUtilities.invokeLater(this::follow));
        // follow must run before anything that reads underlying: getValue, addNotify and
        // removeNotify all expect it non-null.
        follow();
        updateConfig();
    }

    static OptionTraderConfig getConfigOf(StatisticsPanel panel) {
        return OptionTraderPage.getConfigOf(panel.page);
    }

    /** Shown while the settings show statistics. */
    void updateConfig() {
        setVisible(getConfigOf(this).isShowStats());
        revalidate();
    }

    /** Follows the market data of the page's underlying. */
    private void follow() {
        // Null only on the first call, from the constructor.
        if (underlying != null) {
            underlying.getMarketData().removeListener(dataListener);
        }
        // The group must hold at least one instrument; an empty array throws here.
        underlying = OptionTraderPage.getModelOf(page).getUnderlyingGroup().getInstruments()[0];
        underlying.getMarketData().addListener(dataListener);
        showValues();
    }

    /** Shows the statistics, a row each: its name and its value. */
    private void showValues() {
        java.util.List<Object[]> rows = new java.util.ArrayList<Object[]>();
        for (int i = 0; i < NAMES.length; i++) {
            // Index i matches getValue: 0 last, 1 bid, 2 ask, 3 volume.
            rows.add(new Object[] { ji18n.Language.translate(NAMES[i]), getValue(i) });
        }
        table.setDataRows(rows);
    }

    /** the statistic's value, or null while the underlying has none */
    Object getValue(int index) {
        MarketData data = underlying.getMarketData();
        double value;
        switch (index) {
        case 0:
            value = data.getLastPrice();
            break;
        case 1:
            value = data.getBid();
            break;
        case 2:
            value = data.getAsk();
            break;
        default:
            // Every index above 2 gives the volume; a volume of zero or less shows as null.
            return data.getTotalVolume() > 0 ? Long.valueOf(data.getTotalVolume()) : null;
        }
        // Double.MAX_VALUE and 0 both mean no value, so a bid of 0 shows an empty cell.
        return value == Double.MAX_VALUE || value == 0 ? null : Double.valueOf(value);
    }

    /** No longer told of the settings and the underlying's data once the panel leaves its page. */
    @Override
    public void removeNotify() {
        super.removeNotify();
        getConfigOf(this).getChangeNotifier().removeObserver(configObserver);
        underlying.getMarketData().removeListener(dataListener);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        getConfigOf(this).getChangeNotifier().addObserver(configObserver);
        // Removed first: follow already added it when the panel was built, and a second add would
        // not pair with the single removal in removeNotify.
        underlying.getMarketData().removeListener(dataListener);
        underlying.getMarketData().addListener(dataListener);
        // The settings may have changed while the panel was off its page and unobserved.
        updateConfig();
    }
}
