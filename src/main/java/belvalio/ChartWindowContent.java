package belvalio;

import belvalio.chart.ChartWindowSetting;

/** Saved content of a chart window: its chart settings and whether it is the active content */
public class ChartWindowContent extends AbstractContent {
    private boolean m_active;
    private ChartWindowSetting m_chartWindowSetting;

    public void setActive(boolean active) {
        m_active = active;
    }

    public void setChartWindowSetting(ChartWindowSetting setting) {
        m_chartWindowSetting = setting;
    }

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    /**
     * Only the chart setting is cleared; the active flag keeps its value.
     */
    public void clear() {
        m_chartWindowSetting = null;
    }
}
