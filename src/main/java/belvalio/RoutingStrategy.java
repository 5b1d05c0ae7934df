package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.Cell;

import norrivio.Attribute;

/**
 * Routes an order anew after its account changed: the attributes the new account's route does not
 * support are dropped.
 */
public class RoutingStrategy {

    private RoutingStrategy() {
    }

    public static void apply(Cell cell) {
        // Attributes are collected first and cleared afterwards, so the collection is not changed
        // while it is iterated.
        List<Attribute> unsupported = new ArrayList<Attribute>();
        for (Attribute attribute : cell.getAttributes().values()) {
            if (!attribute.appliesTo(cell)) {
                unsupported.add(attribute);
            }
        }
        for (Attribute attribute : unsupported) {
            cell.getAttributes().clear(attribute);
        }
    }
}
