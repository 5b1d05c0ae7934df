package trader.common;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * The fonts of the client's panels by number: 1 the label font, 2 the label font in bold.
 */
public class FontFactory {
    public static final int LABEL = 1;
    public static final int BOLD_LABEL = 2;

    public static Font getFont(int id) {
        Font base = UIManager.getFont("Label.font");
        // The look and feel has no Label.font: fall back to plain 12-point Dialog.
        if (base == null) {
            base = new Font(Font.DIALOG, Font.PLAIN, 12);
        }
        // Any id other than BOLD_LABEL gives the plain font.
        return base.deriveFont(id == BOLD_LABEL ? Font.BOLD : Font.PLAIN);
    }
}
