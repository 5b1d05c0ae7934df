package trader.configuration.gui;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** The heading of a dialog: its text in a bold, larger font, with a margin around it. */
public class TitleLabel extends JLabel {
    public TitleLabel(String text) {
        super(text);
        // Two points larger than the inherited font: a 12 point font becomes 14.
        setFont(getFont().deriveFont(Font.BOLD, getFont().getSize2D() + 2));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }
}
