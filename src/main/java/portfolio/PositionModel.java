package portfolio;

import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.ChangeListener;

import jclient.Cell;
import jclient.Instrument2;

/**
 * The latest position cell of each instrument, kept from an observable source of changed cells;
 * the listeners hear of each instrument whose cell changed.
 */
class PositionModel {

    /**
     * A concurrent map, so getCell can read while the observer stores cells.
     */
    private final Map cells = new ConcurrentHashMap();

    private final PortfolioListenerSupport listeners = new PortfolioListenerSupport();

    void observe(final Observable source) {
        source.addObserver(new PositionObserver(this));
    }

    void addListener(final ChangeListener listener) {
        listeners.addListener(listener);
    }

    void removeListener(final ChangeListener listener) {
        listeners.removeListener(listener);
    }

    Cell getCell(final Instrument2 instrument) {
        // null for an instrument no update has come for.
        return (Cell) cells.get(instrument);
    }

    static void onCellUpdate(final PositionModel model, final Cell position) {
        final Instrument2 instrument = position.getInstrument();
        // Each update replaces the instrument's cell; only the latest is kept.
        model.cells.put(instrument, position);
        // Listeners hear after the put, so getCell inside a listener returns the new cell.
        model.listeners.instrumentChanged(instrument);
    }
}
