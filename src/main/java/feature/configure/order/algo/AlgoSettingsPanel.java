package feature.configure.order.algo;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import belvalio.OrderDefault;

import feature.configure.order.FieldsPanel;

import trader.common.tag.Tag;

/**
 * The algorithm a ticker's orders are worked by. Algorithms work limit and market orders; for other
 * order types the choice is off.
 */
public class AlgoSettingsPanel extends FieldsPanel {
    /**
     * The first, empty choice means no algorithm; reset selects it.
     */
    private final JComboBox<String> strategy = new JComboBox<String>(new String[] { "", "Adaptive", "VWAP", "TWAP", "ArrivalPx" });
    private ComboBoxModel<String> orderTypeModel;

    public void setOrderTypeModel(ComboBoxModel<String> model) {
        orderTypeModel = model;
    }

    /** No algorithm is chosen. */
    public void reset() {
        strategy.setSelectedIndex(0);
    }

    public void load(OrderDefault od) {
        clearRows();
        strategy.setSelectedItem(od.getAlgoStrategy());
        // When a model is set, its live selection wins over the stored type, so the choice follows
        // edits not yet stored.
        Object type = orderTypeModel == null ? od.getOrderType() : orderTypeModel.getSelectedItem();
        strategy.setEnabled(worksAlgo(type));
        addRow(new Tag("Algo_Strategy"), strategy);
    }

    public void store(OrderDefault od) {
        // Reads the type from od, so the order type has to be stored into od first; otherwise the
        // older type decides.
        od.setAlgoStrategy(worksAlgo(od.getOrderType()) ? (String) strategy.getSelectedItem() : "");
    }

    private static boolean worksAlgo(Object orderType) {
        return "LMT".equals(orderType) || "MKT".equals(orderType);
    }
}
