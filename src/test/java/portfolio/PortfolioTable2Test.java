/*
 * Feeds portfolio changes straight into a table that has one account row. One position row must
 * end up under that row. The same position, added and then modified, gives one row. A removal of
 * another conid, a zero amount and a position of an account with no row add nothing. The row must
 * carry the held position's contract and the account.
 */
package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import jalrotor.defaults.AccountSpec;

import jclient.FreshContextExtension;
import jclient.Row;
import jclient.SingleAccountRow;

import jcolumn.Layout;

import jtable.layout.LayoutOptions;
import jtable.row.NodeList;
import jtable.row.RowNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import portfolio.core.PortfolioPosition;

@ExtendWith(FreshContextExtension.class)
class PortfolioTable2Test {

    /**
     * Builds a position of the given conid and amount, with an account spec made from the account
     * name.
     */
    private static PortfolioPosition position(int conid, String account, double amount) {
        PortfolioPosition position = new PortfolioPosition(conid, amount);
        position.setAccountSpec(new AccountSpec(account));
        return position;
    }

    @Test
    void aPositionGetsOneRowUnderItsAccountAndARemovalAddsNone() {
        // The empty braces make an anonymous subclass, and the table is created through it.
        PortfolioTable2 table = new PortfolioTable2(new PortfolioTableGroup(null), new Layout(), new LayoutOptions()) {
        };
        SingleAccountRow accountRow = new SingleAccountRow(table, "PT2TEST1");
        table.getRowModel().add(accountRow);

        PortfolioPosition held = position(918273, "PT2TEST1", 100);
        table.portfolioChanged(PortfolioChangeType.s_ADD, held, true, false);
        table.portfolioChanged(PortfolioChangeType.s_MODIFY, held, true, false);
        table.portfolioChanged(PortfolioChangeType.s_REMOVE, position(918274, "PT2TEST1", 50), true, false);
        // a flat position and one of an account with no row are not shown
        table.portfolioChanged(PortfolioChangeType.s_ADD, position(918275, "PT2TEST1", 0), true, false);
        table.portfolioChanged(PortfolioChangeType.s_ADD, position(918276, "PT2OTHER", 10), true, false);

        NodeList children = table.getRowModel().getChildren(accountRow);
        assertEquals(1, children.size());
        Row row = (Row) ((RowNode) children.get(0)).getValue();
        assertSame(held.getContract(), row.getContract());
        // Accounts are compared through getAccount of a spec built from the same name, not by spec
        // identity.
        assertEquals(new AccountSpec("PT2TEST1").getAccount(), row.getAccountSpec().getAccount());
    }
}
