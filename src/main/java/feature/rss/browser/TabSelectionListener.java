package feature.rss.browser;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Instrument2;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionListener;

/**
 * Follows the selection of the controller's tab: one selected contract shows its news, several
 * show the news of them all.
 */
class TabSelectionListener implements SelectionListener {
    final NewsController controller;

    TabSelectionListener(NewsController controller) {
        this.controller = controller;
    }

    public void selectionChanged(OrderRecord[] records) {
        // A LinkedHashSet counts several rows of one contract once and keeps the selection order.
        Set contracts = new LinkedHashSet();
        for (int i = 0; records != null && i < records.length; i++) {
            if (records[i] != null && records[i].getInstrument() != null) {
                contracts.add(records[i].getInstrument());
            }
        }
        // An empty selection, or one with no contracts, leaves the news unchanged.
        if (contracts.size() == 1) {
            controller.showNewsFor((Instrument2) contracts.iterator().next(), false);
        } else if (contracts.size() > 1) {
            NewsController.delegateUpdate(controller, contracts);
        }
    }
}
