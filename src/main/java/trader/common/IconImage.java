package trader.common;

import javax.swing.Icon;

/**
 * An image a tree or a list shows beside an entry, such as the configure dialog's nodes; it paints
 * as its icon.
 */
public interface IconImage extends Icon {

    /**
     * The icon this image paints as.
     */
    Icon getIcon();
}
