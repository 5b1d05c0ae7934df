package trader.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.Instrument2;

/**
 * The contracts a quote panel is given at once: its rows, in order.
 */
public class QuoteBatch {
    private final List<Instrument2> instruments;

    public QuoteBatch(Instrument2[] instruments) {
        // A copy: later changes to the array leave the rows alone. The list is still changeable
        // through getInstruments.
        this.instruments = new ArrayList<Instrument2>(Arrays.asList(instruments));
    }

    public Instrument2 getInstrument(int index) {
        // An index outside the rows throws IndexOutOfBoundsException.
        return instruments.get(index);
    }

    public List<Instrument2> getInstruments() {
        return instruments;
    }
}
