/*
 * Tree expansion listener that asks its destination tree popup to resizeToFit after each expansion
 * and each collapse.
 */
package veldaren.table;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionHandler implements TreeExpansionListener {
    final DestinationTreePopup owner;

    TreeExpansionHandler(final DestinationTreePopup owner) {
        this.owner = owner;
    }

    @Override
    public void treeExpanded(final TreeExpansionEvent treeExpansionEvent) {
        owner.resizeToFit();
    }

    @Override
    public void treeCollapsed(final TreeExpansionEvent treeExpansionEvent) {
        owner.resizeToFit();
    }
}
