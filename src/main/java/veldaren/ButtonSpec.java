package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * A button of a button bar: the button, what its press does and where it is aligned.
 */
interface ButtonSpec {

    AbstractButton getButton();

    /**
     * Runs for the button's press, with its action event.
     */
    void onAction(ActionEvent e);

    int getAlignment();
}
