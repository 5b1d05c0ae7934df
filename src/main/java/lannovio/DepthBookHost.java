/*
 * Callbacks through which a depth book panel gets its layouts, buy and sell labels and menu items,
 * and switches the active tab.
 */
package lannovio;

import javax.swing.JMenuItem;

import jcolumn.Layout;

public interface DepthBookHost extends BookLayoutProvider
{
    Layout getLeftLayout ();
    Layout getRightLayout ();
    String getBuyLabel ();
    String getSellLabel ();
    JMenuItem findMenuItem (String id);
    void setActiveTab (String name);
}
