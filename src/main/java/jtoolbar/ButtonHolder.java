package jtoolbar;

import javax.swing.JButton;

/**
 * A component that shows a button, which callers reach to set its tooltip or state.
 */
public interface ButtonHolder {

    JButton getButton();
}
