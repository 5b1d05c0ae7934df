/*
 * Tests DestinationSource with two cells of the same contract, 8314, each loaded with its own
 * counting Listener. The closed cell's listeners are released before the available routes are set
 * and a route is applied to each cell. The released listener counts nothing, and the kept one
 * counts two notifications.
 */
package feature.destination;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

/** The listeners an editor's loads registered are released with the editor: they hear of no later route or choice, while another editor's do. */
class DestinationSourceTest {
    @Test
    void listenersReleasedWithTheirEditorHearNoMore() {
        DestinationSource source = new DestinationSource();
        Cell closed = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        Cell open = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        Listener gone = new Listener();
        Listener kept = new Listener();
        // The same object is passed as both listener kinds, so its single counter adds up status
        // and destination notifications.
        source.load(closed, DestinationFilter.DEFAULT, () -> { }, gone, gone);
        source.load(open, DestinationFilter.DEFAULT, () -> { }, kept, kept);
        // Release takes the same pair that was given to load.
        source.release(gone, gone);
        source.setAvailable(8314, Arrays.asList("SMART", "NYSE"));
        source.apply(closed, new Destinations(Arrays.asList("NYSE")), null, 0);
        source.apply(open, new Destinations(Arrays.asList("NYSE")), null, 0);
        assertEquals(0, gone.told);
        assertEquals(2, kept.told);
    }

    /** counts what it is told */
    private static class Listener implements DestinationStatusListener, DestinationChangeListener {
        /**
         * Counts calls to both callbacks together, so the assertions check the total number of
         * notifications.
         */
        int told;

        public void onStatusChanged() {
            told++;
        }

        public void onDestinationsChanged() {
            told++;
        }

        public void destroy() {
        }
    }
}
