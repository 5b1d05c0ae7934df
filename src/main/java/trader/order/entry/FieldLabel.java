package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import trader.common.tag.Tag;

/**
 * The label of an order field. It is shown and enabled together with its field.
 */
public class FieldLabel extends JLabel {

    public FieldLabel(Tag tag, Component field) {
        super(tag.text());
        follow(field);
    }

    public FieldLabel(String key, Component field) {
        super(Language.get(key));
        follow(field);
    }

    private void follow(Component field) {
        // Starts from the field's current state; the listener only sees later changes.
        setEnabled(field.isEnabled());
        setVisible(field.isVisible());
        // One listener serves the enabled property and the shown and hidden events; it is never
        // removed, so it lives as long as the field.
        FieldStateListener listener = new FieldStateListener(this, field);
        field.addPropertyChangeListener("enabled", listener);
        field.addComponentListener(listener);
    }
}
