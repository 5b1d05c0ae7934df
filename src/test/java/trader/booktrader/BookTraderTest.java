package trader.booktrader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ContractInfo;
import jclient.Instrument2;

/**
 * The contracts of a batch join the book trader; only those of a listing it keeps a group for join
 * that group, and the trader's ladder is told once for the batch.
 */
class BookTraderTest {
    @Test
    void batchJoinsTheTraderAndTheGroupsOfItsListings() {
        Instrument2 msft = new Instrument2(272093, "MSFT", "SMART", "USD", "STK", "");
        // A one-slot array lets the lambda count the ladder's changes.
        int[] changes = new int[1];
        BookTrader trader = new BookTrader(ClientContext.getInstance(), msft, () -> changes[0]++);
        trader.start();
        // Changes made by start() are left out of the count.
        int started = changes[0];

        ContractInfo smart = new ContractInfo(new Instrument2(272093, "MSFT", "SMART", "USD", "STK", "U1"));
        ContractInfo island = new ContractInfo(new Instrument2(272093, "MSFT", "ISLAND", "USD", "STK", "U1"));
        // smart repeats the listing msft already holds and is not added again. island joins the
        // trader, but no group, since the trader keeps none for that listing.
        new BatchOrderHandler(trader).onContracts(new ContractInfo[] { smart, island });

        assertArrayEquals(new Instrument2[] { msft, island }, trader.getInstruments());
        assertArrayEquals(new Instrument2[] { msft }, BookTrader.groups(trader).find(msft.groupKey()).getInstruments());
        assertEquals(null, BookTrader.groups(trader).find(island.groupKey()));
        // One change for the whole batch, not one per contract.
        assertEquals(started + 1, changes[0]);
        trader.stop();
    }
}
