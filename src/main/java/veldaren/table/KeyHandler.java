/*
 * Turns Enter into a choice of the popup's selected node.
 */
package veldaren.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the destination tree chooses the selected destination.
 */
class KeyHandler extends KeyAdapter {
    private final DestinationTreePopup popup;

    KeyHandler(DestinationTreePopup popup) {
        this.popup = popup;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && popup.getSelectedNode() != null) {
            // Consumed so later listeners see it as handled; with nothing selected, Enter passes
            // through untouched.
            popup.onItemChosen((DestinationNode) popup.getSelectedNode());
            e.consume();
        }
    }
}
