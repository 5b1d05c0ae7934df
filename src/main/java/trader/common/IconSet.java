package trader.common;

import javax.swing.Icon;

/**
 * A plain icon with the variant shown while the mouse is over it.
 */
public interface IconSet {
    Theme EXPAND = new Theme("expand.png");
    Theme COLLAPSE = new Theme("collapse.png");

    Icon icon();

    Icon rolloverIcon();
}
