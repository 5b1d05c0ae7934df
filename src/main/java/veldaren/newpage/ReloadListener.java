/*
 * Reloads the owning host through NewPageHost.reload on every selection change, whatever the event
 * holds.
 */
package veldaren.newpage;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class ReloadListener implements SelectionListener {
    final NewPageHost owner;
    ReloadListener(NewPageHost owner) {
        this.owner = owner;
    }
    public void selectionChanged(SelectionEvent source) {
        NewPageHost.reload(owner);
    }
}
