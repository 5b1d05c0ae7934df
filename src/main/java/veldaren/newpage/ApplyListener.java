/*
 * Forwards each selection change to NewPageHost.applySelection for the owning host.
 */
package veldaren.newpage;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class ApplyListener implements SelectionListener {
    final NewPageHost owner;
    ApplyListener(NewPageHost owner) {
        this.owner = owner;
    }
    public void selectionChanged(SelectionEvent source) {
        NewPageHost.applySelection(owner);
    }
}
