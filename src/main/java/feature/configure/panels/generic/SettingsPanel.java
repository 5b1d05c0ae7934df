package feature.configure.panels.generic;

import javax.swing.BoxLayout;

/**
 * A page's panel made of sections, one under the other.
 */
public class SettingsPanel extends BasePanel {

    public SettingsPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void addSection(BasePanel section) {
        // BoxLayout on the Y axis lines children up by their alignmentX; one value differing from
        // the rest shifts them.
        section.setAlignmentX(LEFT_ALIGNMENT);
        addPart(section);
    }

    private static final String ORDER = "SettingsPanel.order";

    /** Adds a component; components stand in the order of their numbers, the lowest first. */
    protected void addComponent(javax.swing.JComponent component, int order) {
        component.setAlignmentX(LEFT_ALIGNMENT);
        component.putClientProperty(ORDER, order);
        int index = 0;
        // Skips every numbered component at or below order and stops at the first without a
        // number. Equal numbers keep the order added: numbers 1, 3, 3 and order 3 give index 3.
        while (index < getComponentCount() && getComponent(index) instanceof javax.swing.JComponent
                && ((javax.swing.JComponent) getComponent(index)).getClientProperty(ORDER) instanceof Integer
                && (Integer) ((javax.swing.JComponent) getComponent(index)).getClientProperty(ORDER) <= order) {
            index++;
        }
        add(component, index);
    }

    /** Fills the panel's components from the current values; called on each load. */
    protected void initContent() {
    }

    /** Writes the edited values back; a panel whose values are not valid throws and writes nothing. */
    protected void apply(boolean force) throws feature.configure.ValidationException {
    }

    @Override
    public void load() {
        // Content is filled before the parts load, so the parts show values from the refreshed
        // content.
        initContent();
        super.load();
    }

    /** Applies the panel; values that are not valid are told to the user and left unapplied. */
    @Override
    public void apply() {
        try {
            // Parts are applied only after this panel's own values pass, so a ValidationException
            // leaves every part unapplied.
            apply(false);
            super.apply();
        } catch (feature.configure.ValidationException e) {
            // Titled with the item's path, or untitled when the exception names no item.
            javax.swing.JOptionPane.showMessageDialog(this, e.getMessage(),
                    e.getItem() != null ? e.getItem().getPath() : null, javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }

    protected jclient.ClientContext getClientContext() {
        return jclient.ClientContext.getInstance();
    }
}
