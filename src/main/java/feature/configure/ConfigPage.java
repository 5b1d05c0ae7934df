package feature.configure;

import javax.swing.JComponent;

/**
 * A page of the configuration window. It shows copies of the values it edits and writes them
 * back only on apply.
 */
public interface ConfigPage {

    /**
     * The dialog adds this component once, as the card under the page's name.
     */
    JComponent getComponent();

    /** Reloads the page from the current values, dropping edits not applied. */
    void load();

    /** Writes the edited values back. */
    void apply();
}
