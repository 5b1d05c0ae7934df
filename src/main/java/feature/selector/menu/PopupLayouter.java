package feature.selector.menu;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Lays the popup of a menu (or a popup itself) out again at the given size, or at the size its
 * items take when none is given.
 */
class PopupLayouter {
    private final JComponent component;
    private final Dimension size;

    PopupLayouter(JComponent component, Dimension size) {
        this.component = component;
        this.size = size;
    }

    void layoutPopup() {
        JPopupMenu popup = component instanceof JMenu ? ((JMenu) component).getPopupMenu()
                : component instanceof JPopupMenu ? (JPopupMenu) component : null;
        if (popup == null)
            return;
        // Fixed sizes are cleared so the items take their own sizes again. With a null size, the
        // popup takes its own size too.
        for (Component item : popup.getComponents())
            if (item instanceof JComponent)
                ((JComponent) item).setPreferredSize(null);
        popup.setPreferredSize(size);
        // An open popup is packed to resize at once. A hidden one is only marked for layout again.
        if (popup.isVisible())
            popup.pack();
        else
            popup.revalidate();
    }
}
