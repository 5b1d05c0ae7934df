package solleza.update;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.MarketData;
import jconnection.MarketDataReader;

/**
 * The volume of a live chart's bar, collected from the instrument's market data updates as the
 * connection reads them: trade sizes add up until the day's volume starts to rise, then its rises
 * count instead.
 */
class VolumeDataCollectorTest {
    private final MarketData data = new MarketData(new Instrument2(8314, "IBM", "SMART", "USD", "STK", ""));

    /**
     * A null argument leaves that field out, as in a partial market data update.
     */
    private void update(String last, String lastSize, String volume) {
        Map<Integer, String> fields = new HashMap<>();
        if (last != null) fields.put(31, last);
        if (lastSize != null) fields.put(32, lastSize);
        if (volume != null) fields.put(387, volume);
        MarketDataReader.read(fields, data);
    }

    @Test
    void tradeSizesThenVolumeRises() {
        VolumeDataCollector collector = new VolumeDataCollector(data);
        collector.subscribe();
        update("10.50", "100", null);
        update(null, "50", null);
        // Trade sizes add up: 100 + 50 = 150.
        assertEquals(150, collector.getVolume());
        update(null, null, "1000");
        // The first volume, 1000, only sets a base, so the count is unchanged.
        assertEquals(150, collector.getVolume());
        update(null, null, "1200");
        // From the first rise on, the volume's rises count instead: 1200 − 1000 = 200.
        assertEquals(200, collector.getVolume());
        update("10.55", "300", "1300");
        // The trade size 300 is ignored now, and the rise of 100 is added: 200 + 100 = 300.
        assertEquals(300, collector.getVolume());
        collector.resetVolume();
        collector.unsubscribe();
        update("10.60", "100", "1400");
        // After the reset and unsubscribe, updates no longer count.
        assertEquals(0, collector.getVolume());
    }
}
