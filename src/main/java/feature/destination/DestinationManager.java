package feature.destination;

import veldaren.table.DestinationNode;

/**
 * Keeps the user's favourite destinations.
 */
public class DestinationManager {

    /** both null, or the same route: the same node or nodes of the same name under the same parent */
    public static boolean sameDestination(DestinationNode a, DestinationNode b) {
        if (a == b) {
            return true;
        }
        // Names are compared with equals and parents are walked up, so nodes match only if every
        // ancestor's name matches up to the root.
        if (a == null || b == null || !a.getName().equals(b.getName())) {
            return false;
        }
        return sameDestination(a.getParent(), b.getParent());
    }

    /**
     * Keyed by name only, so two routes sharing a name share one favourite flag.
     */
    private final java.util.Set<String> favorites = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    /** Whether the user made the route of the name a favourite. */
    public boolean isFavorite(String name) {
        return favorites.contains(name);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told.
     */
    private final java.util.List<DestinationListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<DestinationListener>();

    public void addListener(DestinationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DestinationListener listener) {
        listeners.remove(listener);
    }

    /** Marks the destination a favourite or not; the listeners hear that the favourites changed. */
    public void setFavorite(DestinationNode destination, boolean favorite) {
        // Updates both the node's own flag and the name set; listeners hear FAVORITE even when
        // nothing changed.
        destination.setFavorite(favorite);
        if (favorite) {
            favorites.add(destination.getName());
        } else {
            favorites.remove(destination.getName());
        }
        for (DestinationListener listener : listeners) {
            listener.destinationChanged(DestinationType.FAVORITE);
        }
    }
}
