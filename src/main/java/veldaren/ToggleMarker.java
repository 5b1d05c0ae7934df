package veldaren;

import javax.swing.JToggleButton;

import ji18n.Language;

/**
 * A button that shows an on/off state, named by its language key; the rounded UI paints it filled
 * when selected.
 */
public class ToggleMarker extends JToggleButton {

    public ToggleMarker(String key) {
        super(Language.translate(key));
        // Named by the key, not the translation, so it is found by name in every language.
        setName(key);
    }
}
