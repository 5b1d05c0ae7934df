/*
 * Collects the contract of each row of a page, skipping rows without one, and asks the session's
 * client context to close the given percent of the account's positions in those contracts, naming
 * the owner frame and the order source.
 */
package portfolio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import jalrotor.defaults.AccountSpec;
import jclient.ClientContext;
import jclient.TablePage;
import trader.order.OrderSource;

/** Closes a percentage of the account's positions in the contracts listed on a page. */
public class PagePositionCloser {
    private final TablePage page;
    private final JFrame owner;
    private final AccountSpec account;
    private final int percent;
    private final OrderSource source;

    public PagePositionCloser(TablePage page, JFrame owner, AccountSpec account, int percent,
            OrderSource source) {
        this.page = page;
        this.owner = owner;
        this.account = account;
        this.percent = percent;
        this.source = source;
    }

    public void execute() {
        List contracts = new ArrayList();
        for (int i = 0; i < page.getRowCount(); i++) {
            Object contract = page.getContract(i);
            if (contract != null) {
                contracts.add(contract);
            }
        }
        // An empty page, or one whose rows hold no contract, makes no close request at all.
        if (!contracts.isEmpty()) {
            ClientContext.getInstance().closePositions(percent, owner, account, source, contracts);
        }
    }
}
