/*
 * Relays header mouse presses, releases, moves and exits to ClickTarget's static handlers, passing
 * the owning target with each event. Instances are made only through the package constructor that
 * takes an AccessTag.
 */
package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class HeaderMouseListener extends MouseAdapter 
                                implements MouseMotionListener {
    final ClickTarget owner;    
    
    private HeaderMouseListener(ClickTarget owner) {
        this.owner=owner;
    }
    
    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        ClickTarget.handleMousePressed(owner, mouseEvent);
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        ClickTarget.handleMouseReleased(owner, mouseEvent);
    }

    /**
     * Drags are not relayed, and AWT sends drag events instead of move events while a button is
     * held, so ClickTarget sees no pointer motion between a press and its release.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        
    }

    @Override
    public void mouseMoved(MouseEvent mouseEvent) {
        ClickTarget.handleMouseMoved(owner, mouseEvent);
    }
    
    @Override
    public void mouseExited(MouseEvent e) {
        ClickTarget.handleMouseExited(owner, e);
    }    

    HeaderMouseListener(ClickTarget owner, AccessTag tag) {
        this(owner);
    }
}
