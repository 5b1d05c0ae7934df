/*
 * Forwards header mouse events to a ClickTarget: press, release, enter and exit, with exit going
 * to onHeaderExisted. Clicks, moves and drags fall through to MouseAdapter's empty defaults.
 */
package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderMouseAdapter extends MouseAdapter {
    final ClickTarget owner;
    HeaderMouseAdapter(ClickTarget owner){
        this.owner = owner;
    }
    public void mousePressed(MouseEvent me){
        owner.onHeaderMousePressed(me);
    }
    public void mouseReleased(MouseEvent me){
        owner.onHeaderMouseReleased(me);
    }
    public void mouseEntered(MouseEvent me){
        owner.onHeaderEntered(me);
    }
    public void mouseExited(MouseEvent me){
        owner.onHeaderExisted(me);
    }
}
