/*
 * One-shot session listener: on its first event it starts the popup image downloads when the
 * session is a demo, then unregisters itself so later events do nothing.
 */
package feature.demo;

import jclient.ClientContext;

import jfix.UiConstants;

import jutils.Listener;

class PopupListener implements Listener {
    final PopupManager manager;

    PopupListener(PopupManager manager) {
        this.manager = manager;
    }

    public void onEvent(UiConstants dispatcher) {
        ClientContext session = PopupManager.getSessionAccess();
        if (PopupManager.suspended == 0) {
            if (session.isDemo()) {
                PopupManager.loadPopups();
            }

            session = PopupManager.getSessionAccess();
        }
        session.removeListener(this);
    }

    /**
     * Untyped entry point from the listener interface; casts and delegates, so an event of any
     * other type throws ClassCastException.
     */
    public void onEvent(Object event) {
        onEvent((UiConstants) event);
    }
}
