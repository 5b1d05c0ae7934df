package solleza.update;

/**
 * Receives the graph updates (open, update, close of a bar) of a live chart.
 */
public interface UpdateListener
{
    /**
     * Called for each open, update or close of a bar of the live chart.
     */
    void processUpdate(GraphUpdate update);
}
