package trader.common.quote;

import java.awt.event.MouseEvent;

/**
 * Shows the popup menu of a quote view for a popup click on it.
 */
public interface PopupHandler {
    void showPopup(MouseEvent e);
}
