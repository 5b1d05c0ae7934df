/*
 * Keeps a label's enabled and shown state in step with its field: the property listener copies the
 * field's enabled flag, and the component listener follows its show and hide events.
 */
package trader.order.entry;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

/**
 * Copies a field's enabled and shown state to its label.
 */
class FieldStateListener extends ComponentAdapter implements PropertyChangeListener {
    final JLabel label;
    final Component field;

    FieldStateListener(JLabel label, Component field) {
        this.label = label;
        this.field = field;
    }

    /**
     * Reads the field's current state, not the event's new value; FieldLabel registers this for
     * the enabled property only.
     */
    public void propertyChange(PropertyChangeEvent event) {
        label.setEnabled(field.isEnabled());
    }

    @Override
    public void componentShown(ComponentEvent event) {
        label.setVisible(true);
    }

    @Override
    public void componentHidden(ComponentEvent event) {
        label.setVisible(false);
    }
}
