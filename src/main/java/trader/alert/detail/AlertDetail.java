package trader.alert.detail;

import trader.alert.data.ConditionList;

/**
 * An alert as its editor holds it: the conditions, the order action, when orders are attached,
 * and the other actions.
 */
public class AlertDetail {
    private final ConditionList conditions;
    private final AlertActions orderAction;
    private final AlertActions actions;

    public AlertDetail(ConditionList conditions, AlertActions orderAction, AlertActions actions) {
        // Stored as given, not copied, so the caller and this detail share the ConditionList.
        this.conditions = conditions;
        this.orderAction = orderAction;
        this.actions = actions;
    }

    public ConditionList getConditions() {
        return conditions;
    }

    /** null when the alert places no orders */
    public AlertActions getOrderAction() {
        return orderAction;
    }

    public AlertActions getActions() {
        return actions;
    }
}
