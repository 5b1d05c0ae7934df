package trader.common.buttons;

import javax.swing.JPanel;

import pelbetec.selection.SelectionListener;

/**
 * A panel of buttons that act on a window's selection: it follows the selection, shows its
 * settings again on refresh and lets go of what it holds on destroy.
 */
public abstract class SelectionButtonPanel extends JPanel implements SelectionListener {
    /**
     * Shows the panel's settings again.
     */
    public abstract void refresh();

    /**
     * Lets go of what the panel holds once it is no longer used.
     */
    public abstract void destroy();
}
