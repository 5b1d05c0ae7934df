/*
 * Button spec around one radio button: getButton resizes it to 60 by the stored height on every
 * call before returning it, alignment is 0, and an action only logs a fixed message.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

import jutils.Log;

/**
 * Radio button item structure
 */
class RadioButtonItem implements ButtonSpec {
    final JRadioButton button;
    final int size;

    RadioButtonItem(JRadioButton button, int size) {
        this.button = button;
        this.size = size;
    }


    public AbstractButton getButton() {
        button.setSize(60, size);
        return button;
    }


    public void onAction(ActionEvent e) {
        Log.info("Radio2 Pressed");
    }

    public int getAlignment() {
        return 0;
    }
}
