/*
 * Copies the settings it is given into two spinners on load and writes the spinner values back on
 * save, so edits reach the settings only on save.
 */
package cybezo.settings;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

/**
 * Edits which trades time and sales keeps: its rows at most, and the smallest trade size shown.
 */
class TimeSalesSettingsPanel extends JPanel {
    private final TimeSalesConfig.Settings m_settings;
    /**
     * The models bound what can be entered: rows from 1 to 100000 in steps of 50, and sizes from 0
     * to 1000000 in steps of 100.
     */
    private final JSpinner m_maxRows = new JSpinner(new SpinnerNumberModel(500, 1, 100000, 50));
    private final JSpinner m_minSize = new JSpinner(new SpinnerNumberModel(0, 0, 1000000, 100));

    TimeSalesSettingsPanel(TimeSalesConfig.Settings settings) {
        super(new GridLayout(0, 2, 5, 5));
        m_settings = settings;
        add(new JLabel(Language.get("Max_Rows")));
        add(m_maxRows);
        add(new JLabel(Language.get("Min_Trade_Size")));
        add(m_minSize);
    }

    void load() {
        m_maxRows.setValue(m_settings.getMaxRows());
        m_minSize.setValue(m_settings.getMinSize());
    }

    void save() {
        m_settings.setMaxRows(((Number) m_maxRows.getValue()).intValue());
        m_settings.setMinSize(((Number) m_minSize.getValue()).intValue());
    }
}
