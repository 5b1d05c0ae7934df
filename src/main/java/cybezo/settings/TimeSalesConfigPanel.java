package cybezo.settings;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.configure.ConfigureException;

import ji18n.Language;

import jclient.ClientContext;

/**
 * The font size of the time and sales table; it edits the session's time and sales config.
 */
class TimeSalesConfigPanel extends JPanel {
    private final JTextField m_fontSize = new JTextField(4);

    TimeSalesConfigPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(Language.get("Font_Size")));
        add(m_fontSize);
    }

    private static TimeSalesConfig config() {
        return ClientContext.getInstance().getSettings().getChartSettings().getTimeSalesConfig();
    }

    void load() {
        m_fontSize.setText(String.valueOf(config().getFontSize()));
    }

    /**
     * Stores the size typed. A size that is no number, or out of range, is refused: with strict set
     * the refusal is thrown, otherwise the size kept stays and shows again.
     */
    void save(boolean strict) throws ConfigureException {
        int size;
        try {
            // Spaces around the number are allowed. Anything unparsable becomes -1, which is below
            // the minimum, so it takes the out-of-range path.
            size = Integer.parseInt(m_fontSize.getText().trim());
        } catch (NumberFormatException e) {
            size = -1;
        }
        if (size < TimeSalesConfig.MIN_FONT_SIZE || size > TimeSalesConfig.MAX_FONT_SIZE) {
            // Read before load, because load overwrites the field with the stored size.
            String text = m_fontSize.getText();
            load();
            if (strict) {
                throw new ConfigureException("font size " + text + " is not between " + TimeSalesConfig.MIN_FONT_SIZE + " and " + TimeSalesConfig.MAX_FONT_SIZE);
            }
            return;
        }
        // Reached only for sizes from MIN_FONT_SIZE to MAX_FONT_SIZE inclusive.
        config().setFontSize(size);
    }
}
