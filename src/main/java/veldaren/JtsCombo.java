package veldaren;

import javax.swing.JComboBox;

import veldaren.plaf.JtsComboBoxUI;

/**
 * The application's combo box: drawn by JtsComboBoxUI whatever the look and feel.
 */
public class JtsCombo extends JComboBox {

    @Override
    public void updateUI() {
        // JComboBox calls updateUI from its constructor and on each look-and-feel change, so this
        // UI is set again every time.
        setUI(JtsComboBoxUI.createUI(this));
    }
}
