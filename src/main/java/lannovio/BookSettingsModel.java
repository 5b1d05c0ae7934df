package lannovio;

import feature.integratedticket.marketdepth.DepthRow;

import jclient.Row;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.tag.Tag;

/**
 * The settings of a window's books: their filters, and the layouts of the book sides (market
 * maker, price, size, running size and average price of each level; tick-priced securities show
 * their price in ticks, column 530). A change of the filters is told to the window.
 */
public abstract class BookSettingsModel implements BookLayoutProvider {
    private static final String DEFAULT_LAYOUT = "Book"; //$NON-NLS-1$
    private static final String TICK_LAYOUT = "Book_Ticks"; //$NON-NLS-1$

    private final Layout defaultLayout = createLayout(DEFAULT_LAYOUT, 502);
    private final Layout tickLayout = createLayout(TICK_LAYOUT, 530);
    private DepthSettings settings = new DepthSettings(false, false);

    public DepthSettings getSettings() {
        return settings;
    }

    public void setSettings(DepthSettings settings) {
        this.settings = settings;
        settingsChanged(settings);
    }

    /** The books take the settings. */
    protected abstract void settingsChanged(DepthSettings settings);

    public Layout getDefaultLayout() {
        return defaultLayout;
    }

    public Layout getTickLayout() {
        return tickLayout;
    }

    public String getDefaultLayoutName() {
        return DEFAULT_LAYOUT;
    }

    public String getTickLayoutName() {
        return TICK_LAYOUT;
    }

    public Layout getColumnSettings(String name) {
        return TICK_LAYOUT.equals(name) ? tickLayout : defaultLayout;
    }

    private static Layout createLayout(String name, int priceId) {
        Layout layout = new Layout(name);
        layout.getColumns().add(new LevelColumn(501, "MM_Name")); //$NON-NLS-1$
        layout.getColumns().add(new LevelColumn(priceId, "Price")); //$NON-NLS-1$
        layout.getColumns().add(new LevelColumn(503, "Size")); //$NON-NLS-1$
        layout.getColumns().add(new LevelColumn(504, "Cum_Size")); //$NON-NLS-1$
        layout.getColumns().add(new LevelColumn(505, "Avg_Price")); //$NON-NLS-1$
        return layout;
    }

    /** A column showing one value of a book level. */
    private static class LevelColumn extends Column {
        LevelColumn(int id, String key) {
            super(id, new Tag(key).text());
        }

        @Override
        public Object getValue(Row row) {
            if (!(row instanceof DepthRow)) {
                return null;
            }
            DepthRow level = (DepthRow) row;
            switch (getId()) {
                case 501:
                    return level.getName();
                case 530:
                    return Integer.valueOf((int) Math.round(level.getPrice() / level.getInstrument().getDetails().minTick()));
                case 503:
                    return Integer.valueOf(level.getSize());
                case 504:
                    return Integer.valueOf(level.getCumulativeSize());
                case 505:
                    return level.getAveragePrice() == Double.MAX_VALUE ? null : String.format("%.4f", level.getAveragePrice());
                default:
                    return String.format("%.2f", level.getPrice());
            }
        }
    }
}
