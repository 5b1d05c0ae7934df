/*
 * Selection listener that reruns BindingHub.refresh on every selection change, so bound keys
 * follow the current selection.
 */
package feature.ui;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class RefreshListener implements SelectionListener {
    final BindingHub binding;

    RefreshListener(BindingHub binding) {
        this.binding = binding;
    }

    @Override
    public void selectionChanged(SelectionEvent evt) {
        binding.refresh();
    }
}
