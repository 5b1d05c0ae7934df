package feature.combo.arbitrage;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Row;
import jclient.RowAction;
import jclient.RowContext;

/**
 * Row action of the main window's arbitrage combo command: opens the combo builder for the row's
 * contract against the selected contracts.
 */
public class ArbitrageComboHandler implements RowAction {
    private final ClientContext services;
    private final Object selectionModel;

    public ArbitrageComboHandler(ClientContext services, Object selectionModel) {
        this.services = services;
        this.selectionModel = selectionModel;
    }

    @Override
    public void perform(Contract contract, RowContext context, Row row) {
        // The row is not used. The selection model is the one fixed at construction, read when the
        // action runs.
        services.getComboManager().openArbitrage(contract, context, selectionModel);
    }
}
