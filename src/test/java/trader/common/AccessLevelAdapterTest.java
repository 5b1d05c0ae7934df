/*
 * Tests how access-level changes reach the contract menus. The adapter, given a market record,
 * drops the matching menu's deep data and refreshes the owner's view once, and it ignores records
 * whose contract has no menu. The position listener unsubscribes the cursor's depth book only on
 * NO_DATA, not on FROZEN.
 */
package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.FreshContextExtension;
import jclient.Instrument2;
import jclient.MarketDepth;
import jclient.MarketRecord;
import jclient.Position;
import jclient.record.IAccessLevelListener;

@ExtendWith(FreshContextExtension.class)
class AccessLevelAdapterTest {

    /**
     * Counts validate calls, so a test can tell how many times the owner refreshed its view.
     */
    static class CountingView extends JPanel {
        int refreshes;

        @Override
        public void validate() {
            refreshes++;
            super.validate();
        }
    }

    @Test
    void noDataDropsTheContractsDeepDataAndRefreshesTheOwnerOnce() {
        CountingView view = new CountingView();
        ContractMenus owner = new ContractMenus(view);
        Instrument2 instrument = new Instrument2(0, "ALADPT", "SMART", "USD", "STK", "");
        ContractMenu menu = new ContractMenu(instrument);
        owner.addMenu(menu);
        // Adding a listener to the instrument's depth book is what makes the menu report deep data
        // before the change.
        instrument.getDepthBook().addListener((source, event) -> { }, 5);
        assertTrue(menu.hasDeepData());

        AccessLevelAdapter adapter = new AccessLevelAdapter(owner);
        adapter.onAccessLevelChanged(new MarketRecord(instrument), IAccessLevelListener.Action.NO_DATA);
        assertFalse(menu.hasDeepData());
        assertEquals(1, view.refreshes);
        // The menu's enabled state is expected to follow the instrument's availability after the
        // change, whichever way that goes.
        assertEquals(instrument.getAccess().isAvailable(), menu.isEnabled());

        // a record whose contract has no menu changes nothing
        adapter.onAccessLevelChanged(new MarketRecord(new Instrument2(0, "ALADPT2", "SMART", "USD", "STK", "")),
                IAccessLevelListener.Action.NO_DATA);
        // The unknown record leaves the count at one.
        assertEquals(1, view.refreshes);
    }

    @Test
    void positionsKeepTheirDeepDataUnlessNoDataComes() {
        CountingView view = new CountingView();
        ContractMenus owner = new ContractMenus(view);
        MarketDepth depth = new Instrument2(0, "ALADPT3", "SMART", "USD", "STK", "").getDepthBook();
        depth.addListener((source, event) -> { }, 5);
        owner.getCursorController().setDepth(depth);
        PositionAccessLevelListener listener = new PositionAccessLevelListener(owner);

        // FROZEN leaves both the depth subscription and the view untouched.
        listener.onAccessLevelChanged(new Position(null), IAccessLevelListener.Action.FROZEN);
        assertTrue(depth.isSubscribed());
        assertEquals(0, view.refreshes);

        listener.onAccessLevelChanged(new Position(null), IAccessLevelListener.Action.NO_DATA);
        // Only NO_DATA ends the subscription and refreshes the view.
        assertFalse(depth.isSubscribed());
        assertEquals(1, view.refreshes);
    }
}
