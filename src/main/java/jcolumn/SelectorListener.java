/*
 * Listens to a selector model and, on each change, refreshes the panel's show-disabled button
 * visibility and label. It then writes the selector's current hidden-disabled flag back to the
 * selector.
 */
package jcolumn;

import feature.selector.SelectorEvent;
import feature.selector.SelectorModel;
import feature.selector.SelectorModelListener;

class SelectorListener implements SelectorModelListener
{
	private final SelectorModel selector;
	private final SelectableListPanel panel;
    /**
     * @param selectableListPanel
     * @param selectorModel
     */
    SelectorListener(SelectableListPanel selectableListPanel, SelectorModel selectorModel)
    {
        this.panel = selectableListPanel;
        this.selector = selectorModel;
    }

    /**
     * handle a model change
     * @param event
     */
    public void modelChanged(SelectorEvent event)
    {
        // enable/disable the buttons
        SelectableListPanel.notifyVisibilityChanged(panel);
        // Passes back the value just read, so the flag itself keeps its current value.
        selector.setDisabledHidden(this.selector.isDisabledHidden());
    }
}
