package jclient.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens its menu's popup, so a button or hotkey can show the primary menu.
 */
public class PrimaryAction extends AbstractAction {
    private final PrimaryMenu menu;

    PrimaryAction(PrimaryMenu menu) {
        // The action takes the menu's text now; a later change to that text does not reach it.
        super(menu.getText());
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // doClick opens the menu's popup as a mouse click would.
        menu.doClick();
    }
}
