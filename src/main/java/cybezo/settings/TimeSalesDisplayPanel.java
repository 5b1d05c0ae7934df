package cybezo.settings;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The display options of time and sales; it holds no config, the page hands it in on load and save.
 */
class TimeSalesDisplayPanel extends JPanel {
    private final JCheckBox m_showExchange = new JCheckBox(Language.get("Show_Exchange"));
    private final JCheckBox m_colorByTick = new JCheckBox(Language.get("Color_By_Tick"));

    TimeSalesDisplayPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(m_showExchange);
        add(m_colorByTick);
    }

    /**
     * The panel keeps no reference to the config, so it can show and store any Display handed in.
     */
    void load(TimeSalesConfig.Display display) {
        m_showExchange.setSelected(display.isShowExchange());
        m_colorByTick.setSelected(display.isColorByTick());
    }

    /**
     * Both boxes are written every time, so unchanged boxes still overwrite the Display's values.
     */
    void save(TimeSalesConfig.Display display) {
        display.setShowExchange(m_showExchange.isSelected());
        display.setColorByTick(m_colorByTick.isSelected());
    }
}
