package trader.cm;

import jalrotor.Position;

import java.util.Iterator;

/**
 * Currency positions of one kind, keyed by currency.
 */
public class CurrencyPositionMap extends AccountMap {

    public void add(Position position) {
        // Positions go in through AccountMap.addAccount and come out through valueIterator.
        addAccount(position);
    }

    public Iterator valueIterator() {
        return accountIterator();
    }
}
