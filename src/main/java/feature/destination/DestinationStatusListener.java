package feature.destination;

/**
 * Told when destinations start and finish loading.
 */
public interface DestinationStatusListener {
    void loadingChanged(boolean loading);

    void destroy();
}
