package feature.integratedticket;

import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.IntegratedTicketContent;

import feature.integratedticket.multisplit.SplitController;
import feature.integratedticket.multisplit.SplitPart;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

/**
 * Opens the ticket as it was saved: the layout of its panels, then its contract, looked up by its
 * id and listing.
 */
class OptionLeaf2 implements Runnable {
    private final IntegratedTicketWindow window;
    private final IntegratedTicketContent content;

    OptionLeaf2(IntegratedTicketWindow window, IntegratedTicketContent content) {
        this.window = window;
        this.content = content;
    }

    public void run() {
        SplitController panel = IntegratedTicketWindow.getMainPanelOf(window);
        // Visibility is set both ways, so a panel that was saved hidden hides one that is shown
        // now.
        if (content.isLeftButtonsVisible()) {
            panel.showLeftButtons();
        } else {
            panel.hideLeftButtons();
        }
        if (content.isRightButtonsVisible()) {
            panel.showRightButtons();
        } else {
            panel.hideRightButtons();
        }
        // A width of 0 or less was not saved, so the panel keeps its current width.
        if (content.getLeftButtonsWidth() > 0) {
            panel.setLeftButtonsWidth(content.getLeftButtonsWidth());
        }
        if (content.getRightButtonsWidth() > 0) {
            panel.setRightButtonsWidth(content.getRightButtonsWidth());
        }
        window.getOrderEntry().setExpanded(content.isOrderEntryExpanded());
        List parts = IntegratedTicketWindow.getSplitPaneOf(window).getParts();
        // A ratio of 0 or less keeps the split as laid out; part 0 is the first split and part 1
        // the second.
        if (content.getFirstSplit() > 0) {
            ((SplitPart) parts.get(0)).setRatio(content.getFirstSplit());
        }
        if (content.getSecondSplit() > 0) {
            ((SplitPart) parts.get(1)).setRatio(content.getSecondSplit());
        }
        // Only the id and listing are known here; the lookup fills in the rest of the contract.
        Instrument2 saved = new Instrument2(content.getConidExchange().getConid(), "", content.getConidExchange().getExchange(), "", "", "");
        // Each outcome is posted with invokeLater, so the window changes on the event thread
        // whichever thread calls back.
        ClientContext.getInstance().contractLookup().lookup(saved, new ContractCallback() {
            public void onContract(Instrument2 contract) {
                SwingUtilities.invokeLater(new ContractApplyTask(window, contract));
            }

            public void onError(String reason) {
                Log.info("Integrated ticket: no saved contract: " + reason);
                // A failed lookup keeps the contract the ticket was opened with.
                SwingUtilities.invokeLater(new ExpiryGroup(window));
            }
        });
    }
}
