package solleza.update;

/**
 * Collects the column of a graph's time series that an update is for, and sends the update on
 * once the index of that column is known.
 */
interface ColumnCollector
{
    /**
     * Implementations may hold the update until the index of its column is known, then send it.
     */
    void sendUpdate(GraphUpdate update);
}
