package feature.configure.order;

import javax.swing.JCheckBox;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

/** What a combo's orders take beyond a single contract's: whether they go non-guaranteed. */
public class ExtraFieldsPanel extends FieldsPanel {
    private final JCheckBox nonGuaranteed = new Tag("Non_Guaranteed").newCheckBox();

    public void load(OrderDefault od) {
        // Rows are cleared first, so repeated loads add the Combo_Routing row only once.
        clearRows();
        nonGuaranteed.setSelected(od.isNonGuaranteed());
        addRow(new Tag("Combo_Routing"), nonGuaranteed);
    }

    public void store(OrderDefault od) {
        // Stored as the box shows it, whether or not the user changed it.
        od.setNonGuaranteed(nonGuaranteed.isSelected());
    }
}
