package veldaren;

import java.awt.event.MouseEvent;

/**
 * A combo popup that moves the selection itself, to the next or previous item that may be chosen,
 * and opens and closes on request.
 */
interface SelectableComboPopup {

    void selectNextItem();

    /**
     * The counterpart of selectNextItem, moving toward the start of the list.
     */
    void selectPreviousItem();

    /** opens the popup; the event is the mouse press that asked for it, or null */
    void openPopup(MouseEvent e);

    void closePopup();
}
