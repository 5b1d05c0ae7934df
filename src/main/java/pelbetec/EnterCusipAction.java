package pelbetec;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import jutils.Log;

import pelbetec.selection.OrderRecord;

import trader.common.data.ContractCallback;
import trader.common.tag.Tag;

/**
 * Enters a contract by its CUSIP; handled by the current tab.
 */
public class EnterCusipAction extends HotkeyAction {
    public static final EnterCusipAction INSTANCE = new EnterCusipAction();

    public EnterCusipAction() {
        super(new Tag("Enter_CUSIP")); //$NON-NLS-1$
    }

    /** hands the window's first selected record, or none, to the CUSIP handler */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        OrderRecord[] selection = frame.getSelectionProvider().getSelection();
        new EnterCusipHandler().execute(ClientContext.getInstance().getHotkeys().getCommand(),
                selection.length > 0 ? selection[0] : new OrderRecord((Instrument2) null, null, frame));
    }

    /**
     * Asks over the owner for a CUSIP (the given one, else the selected bond's symbol, is offered)
     * and has the server define the bond it names; its contract goes into the current page below
     * the active row.
     */
    public static void show(Instrument2 selected, Component owner, String cusip) {
        // A given CUSIP wins; otherwise the symbol is offered only for a bond, else an empty
        // field. When cusip is null, selected must not be null.
        String offered = cusip != null ? cusip : "BOND".equals(selected.getSecType()) ? selected.getSymbol() : "";
        String entered = (String) JOptionPane.showInputDialog(owner, new Tag("Enter_CUSIP").text(),
                new Tag("Enter_CUSIP").text(), JOptionPane.PLAIN_MESSAGE, null, null, offered);
        // Cancel gives null and ends here, as does blank input; no request is sent then.
        if (entered == null || entered.trim().length() == 0) {
            return;
        }
        // Only the trimmed text and the BOND type are known; the contract the server sends back
        // carries the rest.
        final Instrument2 bond = new Instrument2(0, entered.trim(), "", "", "BOND", "");
        bond.requestDetails(new ContractCallback() {
            public void onContract(Instrument2 contract) {
                TablePage page = ClientContext.getInstance().getRowFilter();
                // Without a current page, the returned contract is dropped.
                if (page != null) {
                    page.insertRow(page.getActiveRowIndex(), new Row(contract.getContract()));
                    page.fireTableDataChanged();
                }
            }

            public void onError(String reason) {
                // The symbol here is the trimmed entry, as sent.
                Log.warning("CUSIP " + bond.getSymbol() + ": " + reason);
            }
        });
    }
}
