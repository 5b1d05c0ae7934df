package feature.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Shows the tooltip of the component under the mouse itself, for components taken out of the
 * shared tooltip manager: the tip follows the mouse and goes when it leaves or presses.
 */
public class ToolTipMouseListener extends MouseAdapter {
    private Popup popup;
    private String shownText;

    public void mouseMoved(MouseEvent e) {
        JComponent c = (JComponent) e.getComponent();
        String text = c.getToolTipText(e);
        // The same text, including both null, keeps the popup where it is instead of making it
        // again.
        if (text == null ? shownText == null : text.equals(shownText)) {
            return;
        }
        // The old popup goes before any new one, even when no new one is shown.
        hide();
        JToolTip tip = c.createToolTip();
        // A null text, a missing tooltip or a CustomToolTip not to be shown leaves nothing showing
        // and shownText null, so the next move tries again.
        if (text == null || tip == null || (tip instanceof CustomToolTip && !((CustomToolTip) tip).isShown())) {
            return;
        }
        tip.setTipText(text);
        Point p = e.getLocationOnScreen();
        // Offset 12 px right and 16 px down from the pointer, so the tip does not sit under the
        // cursor.
        popup = PopupFactory.getSharedInstance().getPopup(c, tip, p.x + 12, p.y + 16);
        popup.show();
        shownText = text;
    }

    public void mouseExited(MouseEvent e) {
        hide();
    }

    public void mousePressed(MouseEvent e) {
        hide();
    }

    private void hide() {
        if (popup != null) {
            popup.hide();
            popup = null;
        }
        shownText = null;
    }
}
