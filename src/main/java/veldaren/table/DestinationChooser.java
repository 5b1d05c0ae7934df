package veldaren.table;

import java.util.List;

/**
 * A combo that offers order destinations: the cell editor of the destination column.
 */
public interface DestinationChooser {
    /** shows the given destination as the chosen one */
    void setDestination(DestinationNode destination);

    /** the last destination of the list becomes the chosen one; null or empty clears it */
    void setDestinations(List destinations);
}
