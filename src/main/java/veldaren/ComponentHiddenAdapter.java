/*
 * Forwards each componentHidden event to the PopupRequester given at construction by calling its
 * onHidden; other component events keep the empty ComponentAdapter defaults.
 */
package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Notifies the owner when the component becomes hidden.
 */
class ComponentHiddenAdapter extends ComponentAdapter {
    ComponentHiddenAdapter( PopupRequester popupRequester) {
        this.popupRequester = popupRequester;
    }

    final PopupRequester popupRequester;

    @Override
    public void componentHidden(ComponentEvent e) {
        popupRequester.onHidden();
    }
}
