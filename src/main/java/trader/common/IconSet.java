package trader.common;

import javax.swing.Icon;

/**
 * A plain icon with the variant shown while the mouse is over it.
 */
public interface IconSet {
    Icon icon();

    Icon rolloverIcon();
}
