package portfolio.core;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * The Risk Navigator's choice of portfolio, by name.
 */
class PortfolioChooser extends JComboBox {

    PortfolioChooser() {
        super(new DefaultComboBoxModel());
    }

    /** Selects the name, adding it when the chooser does not offer it yet. */
    void select(String name) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        // Names are matched with equals; a name the chooser lacks is appended at the end.
        if (model.getIndexOf(name) < 0) {
            model.addElement(name);
        }
        setSelectedItem(name);
    }
}
