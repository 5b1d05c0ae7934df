package solleza.update;

/**
 * Runnable that passes a graph update back to the Updater.
 */
class GraphUpdateTask implements Runnable
{
    final Updater updater;
    final GraphUpdate u;

    GraphUpdateTask(Updater updater, GraphUpdate u)
    {
        this.updater = updater;
        this.u = u;
    }

    /**
     * The update reaches the Updater on whichever thread runs this task.
     */
    public void run()
    {
        updater.processUpdate(u);
    }
}
