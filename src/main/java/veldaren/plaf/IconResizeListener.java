package veldaren.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;

/**
 * Keeps icons set later on a title bar button scaled to the button size.
 */
class IconResizeListener implements PropertyChangeListener {
    final AbstractButton button;
    final int size;

    IconResizeListener(AbstractButton button, int size) {
        this.button = button;
        this.size = size;
    }

    /**
     * Only the four icon properties rescale; text, enabled and other property changes pass through
     * untouched.
     */
    public void propertyChange(PropertyChangeEvent e) {
        final String name = e.getPropertyName();
        if (AbstractButton.ICON_CHANGED_PROPERTY.equals(name)
                || AbstractButton.ROLLOVER_ICON_CHANGED_PROPERTY.equals(name)
                || AbstractButton.SELECTED_ICON_CHANGED_PROPERTY.equals(name)
                || AbstractButton.ROLLOVER_SELECTED_ICON_CHANGED_PROPERTY.equals(name)) {
            // scaled icons are no taller than size, so this does not loop
            BladeTitlePane.resizeButton(button, size);
        }
    }
}
