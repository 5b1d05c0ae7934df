/*
 * Forwards each mouse press to the owner table's handleMouse; clicks, releases and other mouse
 * events are ignored.
 */
package qmor.ap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressAdapter extends MouseAdapter {
    final ColumnTable owner;

    MousePressAdapter(ColumnTable spinner) {
        this.owner = spinner;
    }


    @Override
    public void mousePressed(MouseEvent e) {
        this.owner.handleMouse(e);
    }
}
