package cybezo.settings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

import solleza.settings.TimePeriod;

/**
 * Settings of a chart window: what its frame shows, its bar colours and the periods the user
 * picked before.
 */
public class ChartWindowConfig {
    private boolean m_toolbarVisible = true;
    private boolean m_titleVisible = true;
    private boolean m_volumeVisible = true;
    private final BarColors m_barColors = new BarColors();
    private final List<TimePeriod> m_periodHistory = new ArrayList<TimePeriod>();
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void releaseChartSettings() {
        m_context = null;
    }

    public boolean isToolbarVisible() {
        return m_toolbarVisible;
    }

    public void setToolbarVisible(boolean visible) {
        m_toolbarVisible = visible;
    }

    public boolean isTitleVisible() {
        return m_titleVisible;
    }

    public void setTitleVisible(boolean visible) {
        m_titleVisible = visible;
    }

    public boolean isVolumeVisible() {
        return m_volumeVisible;
    }

    public void setVolumeVisible(boolean visible) {
        m_volumeVisible = visible;
    }

    public BarColors getBarColors() {
        return m_barColors;
    }

    public List<TimePeriod> getPeriodHistory() {
        return m_periodHistory;
    }

    /** a thumbnail chart is bare: no toolbar, title or volume */
    public void applyThumbnailDefaults() {
        m_toolbarVisible = false;
        m_titleVisible = false;
        m_volumeVisible = false;
    }

    /** an existing thumbnail keeps its colours but never shows a toolbar */
    public void refreshThumbnailSettings() {
        m_toolbarVisible = false;
    }

    /** the up and down bar colours; the custom ones apply only when enabled */
    public static class BarColors {
        private final ColorSetting m_upColor = new ColorSetting(Color.GREEN);
        private final ColorSetting m_downColor = new ColorSetting(Color.RED);
        private boolean m_customColors;

        public ColorSetting getUpColor() {
            return m_upColor;
        }

        public ColorSetting getDownColor() {
            return m_downColor;
        }

        public boolean isCustomColors() {
            return m_customColors;
        }

        public void setCustomColors(boolean custom) {
            m_customColors = custom;
        }
    }

    public static class ColorSetting {
        private Color m_color;

        ColorSetting(Color color) {
            m_color = color;
        }

        public Color getColor() {
            return m_color;
        }

        public void setColor(Color color) {
            m_color = color;
        }
    }
}
