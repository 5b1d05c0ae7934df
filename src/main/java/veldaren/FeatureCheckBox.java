package veldaren;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A combo listing features, each with a check box: picking an available feature ticks it or
 * clears it again. A feature the user may not choose is shown greyed out.
 */
public class FeatureCheckBox extends JPanel {
    /**
     * Each new FeatureCheckBox replaces this, so getRenderer gives the renderer of the last combo
     * made, whichever combo asks.
     */
    private static FeatureCheckBoxRenderer renderer;

    private final JComboBox combo;
    private final Set<Object> chosen = new HashSet<Object>();
    private final Set<Object> unavailable = new HashSet<Object>();

    public FeatureCheckBox(Object[] features) {
        super(new BorderLayout());
        combo = new JComboBox(features);
        combo.setRenderer(rendererFor(this));
        // Every action event toggles the selected item, so picking an already ticked feature again
        // clears it.
        combo.addActionListener(e -> toggle(combo.getSelectedItem()));
        add(combo, BorderLayout.CENTER);
    }

    private static synchronized FeatureCheckBoxRenderer rendererFor(FeatureCheckBox owner) {
        renderer = new FeatureCheckBoxRenderer(owner);
        return renderer;
    }

    /** the renderer of the feature combo made last */
    static synchronized FeatureCheckBoxRenderer getRenderer() {
        return renderer;
    }

    public JComboBox getCombo() {
        return combo;
    }

    public boolean isChosen(Object feature) {
        return chosen.contains(feature);
    }

    public boolean isAvailable(Object feature) {
        return !unavailable.contains(feature);
    }

    public void setAvailable(Object feature, boolean available) {
        if (available) {
            unavailable.remove(feature);
        } else {
            unavailable.add(feature);
            // An unavailable feature is also unticked, so every chosen feature stays available.
            chosen.remove(feature);
        }
    }

    private void toggle(Object feature) {
        if (feature == null || !isAvailable(feature)) {
            return;
        }
        // remove returns false when the feature was not chosen; it is then added, so one call
        // toggles it.
        if (!chosen.remove(feature)) {
            chosen.add(feature);
        }
        // Repainted so the list shows the new tick at once.
        combo.repaint();
    }
}
