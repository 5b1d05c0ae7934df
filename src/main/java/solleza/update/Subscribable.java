package solleza.update;

/**
 * Interface for components which can be told to start or stop
 * receiving updates.
 */
public interface Subscribable
{
    /**
     * VolumeDataCollector makes repeated subscribe and unsubscribe calls harmless.
     */
    public void subscribe();

    public void unsubscribe();
}
