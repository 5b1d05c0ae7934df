package jclient;

import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Gives the small entry fields of toolbars and headers one look: the label font and a narrow margin.
 */
public class FieldStyler {
    public static void apply(JTextField field) {
        field.setFont(UIManager.getFont("Label.font"));
        // Two pixels left and right, none above or below, keeps the field short.
        field.setMargin(new Insets(0, 2, 0, 2));
    }
}
