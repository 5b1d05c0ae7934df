/*
 * Refreshes its button panel through ButtonPanel.update each time the feature selector reports a
 * changed selection.
 */
package jtoolbar;

import feature.selector.SelectorCallback;
import feature.selector.SelectorEvent;

class SelectorListener implements SelectorCallback {
    final ButtonPanel holder;


    SelectorListener(ButtonPanel btn) {
        holder = btn;
    }


    @Override
    public void selectionChanged(SelectorEvent evt) {
        ButtonPanel.update(holder);
    }
}
