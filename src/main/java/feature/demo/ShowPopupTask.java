/*
 * Deferred body of PopupManager.showPopup. It picks the target window, falling back to the
 * client's main window when none is given. It then applies the show-once rule through a PopupKey
 * in the manager's shared set. Finally it shows either the image window or a session message and
 * records the key.
 */
package feature.demo;

import java.awt.Window;

import jclient.ClientContext;

import obtator.jutils.AppState;

class ShowPopupTask implements Runnable {
    ShowPopupTask(PopupManager manager, Window window, Class windowClass, DemoPopup popup, boolean ignoreOnce) {
        this.manager = manager;
        this.window = window;
        this.windowClass = windowClass;
        this.popup = popup;
        this.ignoreOnce = ignoreOnce;
    }

    public void run() {
        int sup = PopupManager.suspended;

        Window w = window;
        if (sup == 0) {
            // A null window becomes the main window, so the popup or message still has an owner.
            w = w != null ? window : ClientContext.mainWindow();
        }
        Window finalWindow = w;

        // No key is built for a null tag, as with showForced, so such popups are never recorded.
        PopupKey key = windowClass != null ? new PopupKey(windowClass, popup) : null;
        // a show-once popup is skipped when it has no key or was already shown
        if (sup != 0 || ignoreOnce || !popup.showOnce() || key != null && !PopupManager.getShownPopups().contains(key)) {

            // Popups with an image get their own window; the rest fall back to a session message,
            // which does nothing when the popup has no message tag.
            if (sup == 0 && popup.getImage() != null) {
                PopupManager.displayWindowFor(manager, popup, finalWindow);
            } else {
                PopupManager.sendPopupMessageFor(manager, popup, finalWindow);
            }

            if (key != null) {
                // Recorded after showing, so a later show-once request for the same window class
                // and popup is skipped.
                PopupManager.getShownPopups().add(key);
            }
        }

        if (AppState.counter != 0) {
            ++sup;
            PopupManager.suspended = sup;
        }
    }

    final PopupManager manager;
    final Window window;
    final Class windowClass;
    final DemoPopup popup;
    final boolean ignoreOnce;
}
