package veldaren.plaf;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.UISettings;

import jutils.Log;

/**
 * Follows the larger-font UI setting: when it changes, the title sizes change and open frames
 * are refreshed.
 */
class SettingsChangeHandler implements ChangeListener {
    final UISettings uiSettings;

    SettingsChangeHandler(UISettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    public void stateChanged(ChangeEvent e) {
        final boolean larger = uiSettings.getLargeMenuText();
        // Returns when the size already matches: a large setting means fontSize differs from
        // DEFAULT_FONT_SIZE.
        if (larger == (BladeTitlePane.fontSize != BladeTitlePane.DEFAULT_FONT_SIZE)) {
            return;
        }
        BladeTitlePane.setLargerFont(larger);
        // The new size is set first; frames refresh later on the event queue.
        Log.invokeLater(new FontRefreshTask(larger));
    }
}
