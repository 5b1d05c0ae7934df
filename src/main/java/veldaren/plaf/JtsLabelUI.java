package veldaren.plaf;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The program's label delegate: a label that still carries the look and feel's font gets the
 * current panel font, as the program's panels do.
 */
public class JtsLabelUI extends BasicLabelUI {

    @Override
    protected void installDefaults(JLabel c) {
        super.installDefaults(c);
        // Runs after the base defaults, so the font just installed is the one that may be
        // replaced.
        JtsPanelUI.applyStyle(c);
    }
}
