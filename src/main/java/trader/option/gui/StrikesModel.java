package trader.option.gui;

import java.util.List;

import javax.swing.DefaultListModel;

/**
 * The strikes an option chain selector of the panel offers, in the chain's order.
 */
class StrikesModel extends DefaultListModel<String> {
    final OptionSelectorPanel panel;

    StrikesModel(OptionSelectorPanel panel, List<String> values) {
        this.panel = panel;
        if (values != null) {
            for (String value : values) {
                addElement(value);
            }
        }
    }
}
