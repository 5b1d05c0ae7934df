package veldaren;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The list of a DraggableComboUI combo, in a popup that the mouse drags by its top edge to
 * another place on the screen.
 */
class DraggableComboPopup extends BasicComboPopup {
    /**
     * Where the drag began, in popup coordinates; null while no press is under way.
     */
    private Point pressed;

    DraggableComboPopup(DraggableComboUI ui, JComboBox combo) {
        super(combo);
        // a strip above the list to take the popup by
        setBorder(BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(5, 0, 0, 0)));
        MouseInputAdapter drag = new MouseInputAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressed = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // With no press recorded there is nothing to measure the move from.
                if (pressed == null) {
                    return;
                }
                // The popup moves with the mouse, so the press point stays put in popup
                // coordinates. For example, a press at (10,3) and a drag to (14,1) move the popup
                // by (4,-2).
                int dx = e.getX() - pressed.x;
                int dy = e.getY() - pressed.y;
                Window window = SwingUtilities.getWindowAncestor(DraggableComboPopup.this);
                // A popup inside the combo's own window is a lightweight component and moves
                // within that window.
                if (window != null && window != SwingUtilities.getWindowAncestor(comboBox)) {
                    // a heavyweight popup moves its own window
                    window.setLocation(window.getX() + dx, window.getY() + dy);
                } else {
                    setLocation(getX() + dx, getY() + dy);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                pressed = null;
            }
        };
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }
}
