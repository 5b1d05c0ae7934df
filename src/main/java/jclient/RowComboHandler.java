/*
 * Starts combo creation from a table row. With an instrument it builds a combo from the
 * instrument's contract, account and exchange. Without one, a row not in use opens the combo
 * launcher in the chosen add mode.
 */
package jclient;

import jalrorio.ComboLauncher;
import jalrorio.data.ComboFactory;
import jalrorio.proxy.ComboProxy;
import ji18n.Language;
import veldaren.table.TextHeaderRow;
import jutils.ClientUtils;

class RowComboHandler implements RowHandler {

    final boolean addMode;
    final ClientContext2 table;

    RowComboHandler(ClientContext2 table, boolean addMode) {
        this.table = table;
        this.addMode = addMode;
    }

    public void handle(Instrument2 i, ComboContext comboContext, Row row) {
        if (i != null) {
            ComboFactory.createCombo(i.getContractId(), i.getAccount(), i.getExchange(), comboContext, table.getParentWindow(), i);
            return;
        }
        if (!row.isInUse()) {
            ComboLauncher.launch(new ComboProxy(table.getParentWindow(), comboContext), addMode);
        } else if (row instanceof TextHeaderRow) {
            ClientUtils.showMessage(table, Language.get("NoComboOnHeaderRow"));
        } else {
            ClientUtils.error("table row should not be in use");
        }
    }

}
