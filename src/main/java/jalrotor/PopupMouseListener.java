package jalrotor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;

/**
 * The mouse listener of an account display combo's popup list: a click on an item that the combo
 * takes itself (its filter accepts the item) stops there; any other goes to the list's own listener,
 * which chooses the item.
 */
class PopupMouseListener implements MouseListener {
    private final AccountPopupComboBox popup;
    private final MouseListener delegate;

    PopupMouseListener(AccountPopupComboBox popup, MouseListener delegate) {
        this.popup = popup;
        this.delegate = delegate;
    }

    private boolean takenByCombo(MouseEvent e) {
        JList list = AccountPopupComboBox.getList(popup);
        int index = list.locationToIndex(e.getPoint());
        // locationToIndex gives -1 only for an empty list. The release then goes to the list's
        // listener.
        if (index < 0) {
            return false;
        }
        // The combo's filter decides for the item under the point, the nearest item to where the
        // mouse was released.
        return ((AccountDisplayCombo) AccountPopupComboBox.getComboBox(popup)).accept(e, list.getModel().getElementAt(index));
    }

    public void mousePressed(MouseEvent e) {
        delegate.mousePressed(e);
    }

    public void mouseReleased(MouseEvent e) {
        // Only releases are filtered. Presses, clicks, enters and exits always reach the list's
        // own listener.
        if (!takenByCombo(e)) {
            delegate.mouseReleased(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        delegate.mouseClicked(e);
    }

    public void mouseEntered(MouseEvent e) {
        delegate.mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        delegate.mouseExited(e);
    }
}
