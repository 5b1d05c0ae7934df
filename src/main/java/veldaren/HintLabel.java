package veldaren;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The grey hint text shown beside a check box or radio button that it explains.
 */
public class HintLabel extends JLabel {
    public static HintLabel create(String text) {
        return new HintLabel(text);
    }

    private HintLabel(String text) {
        super(text);
        // Uses the look and feel's colour for disabled label text, read once at creation.
        setForeground(UIManager.getColor("Label.disabledForeground"));
    }
}
