package cybezo.settings;

/**
 * The time and sales settings of the session: how the trades are displayed, which of them are
 * kept, and the font of their table.
 */
public class TimeSalesConfig {
    /** the smallest and largest font size the table may use */
    public static final int MIN_FONT_SIZE = 6;
    /**
     * Both bounds are inclusive. setFontSize itself stores any value; TimeSalesConfigPanel.save
     * checks them.
     */
    public static final int MAX_FONT_SIZE = 30;

    private final Display m_display = new Display();
    private final Settings m_settings = new Settings();
    /**
     * The default size, which lies inside the range above.
     */
    private int m_fontSize = 11;

    public Display getDisplayConfig() {
        return m_display;
    }

    public Settings getSettingsConfig() {
        return m_settings;
    }

    public int getFontSize() {
        return m_fontSize;
    }

    public void setFontSize(int fontSize) {
        m_fontSize = fontSize;
    }

    /** how each trade is shown: with its exchange, and coloured by its tick's direction */
    public static class Display {
        private boolean m_showExchange = true;
        private boolean m_colorByTick = true;

        public boolean isShowExchange() {
            return m_showExchange;
        }

        public void setShowExchange(boolean showExchange) {
            m_showExchange = showExchange;
        }

        public boolean isColorByTick() {
            return m_colorByTick;
        }

        public void setColorByTick(boolean colorByTick) {
            m_colorByTick = colorByTick;
        }
    }

    /** which trades are kept: at most so many rows, none smaller than the minimum size */
    public static class Settings {
        /**
         * These defaults match the settings panel's spinner starts: 500 rows and no size floor.
         */
        private int m_maxRows = 500;
        private int m_minSize = 0;

        public int getMaxRows() {
            return m_maxRows;
        }

        public void setMaxRows(int maxRows) {
            m_maxRows = maxRows;
        }

        public int getMinSize() {
            return m_minSize;
        }

        public void setMinSize(int minSize) {
            m_minSize = minSize;
        }

        /** whether a trade of the size is shown */
        public boolean accepts(int size) {
            // Inclusive: with a minimum of 100, a trade of 100 is shown and one of 99 is not. The
            // default 0 accepts every non-negative size.
            return size >= m_minSize;
        }
    }
}
