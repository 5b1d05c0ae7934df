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
        if (a == null || b == null || !a.getName().equals(b.getName())) {
            return false;
        }
        return sameDestination(a.getParent(), b.getParent());
    }

    public void setFavorite(DestinationNode destination, boolean favorite) {
        destination.setFavorite(favorite);
    }
}
