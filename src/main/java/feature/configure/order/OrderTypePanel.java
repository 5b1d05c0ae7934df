/*
 * Shows one order-type combo box, and enables the date and time controls registered by callers
 * only while at least one bound combo box selects GTD. Callers add their combo boxes with bind and
 * must also register getActionListener on them for later changes to be followed. load re-evaluates
 * the enabling right away. The model is exposed so others can read the current type.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

/**
 * The order type of a ticker's orders. Its action listener follows the controls bound to it: the
 * date and time of a good-till-date order can be edited only while a bound control selects GTD.
 */
public class OrderTypePanel extends FieldsPanel {
    /**
     * The offered types; a loaded order type outside this list leaves the non-editable box's
     * selection unchanged.
     */
    static final String[] ORDER_TYPES = { "LMT", "MKT", "STP", "STP LMT", "REL", "TRAIL" };

    private final DefaultComboBoxModel<String> orderTypeModel = new DefaultComboBoxModel<String>(ORDER_TYPES);
    private final JComboBox<String> orderType = new JComboBox<String>(orderTypeModel);
    private final List<JComboBox> bound = new ArrayList<JComboBox>();
    private final List<JComponent> dateControls = new ArrayList<JComponent>();
    private final ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            updateDateControls();
        }
    };

    public ComboBoxModel<String> getOrderTypeModel() {
        return orderTypeModel;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void bind(JComboBox control) {
        bound.add(control);
    }

    public void bindDateControl(JComponent control) {
        dateControls.add(control);
    }

    /**
     * Time controls share the date list, so date and time are always enabled or disabled together.
     */
    public void bindTimeControl(JComponent control) {
        dateControls.add(control);
    }

    private void updateDateControls() {
        boolean goodTillDate = false;
        for (JComboBox control : bound) {
            // An OR over all bound boxes: one GTD selection is enough, and with no bound boxes
            // every date control is disabled.
            goodTillDate |= "GTD".equals(control.getSelectedItem());
        }
        for (JComponent control : dateControls) {
            control.setEnabled(goodTillDate);
        }
    }

    public void load(OrderDefault od) {
        clearRows();
        orderType.setSelectedItem(od.getOrderType());
        addRow(new Tag("Order_Type"), orderType);
        updateDateControls();
    }

    public void store(OrderDefault od) {
        od.setOrderType((String) orderType.getSelectedItem());
    }
}
