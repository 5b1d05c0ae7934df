package feature.destination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import veldaren.table.DestinationNode;

/**
 * The routes of the destination tree: the one last chosen is the default the popup opens on, and
 * the order of the children follows the side the popup opens on.
 */
public class RouteService {
    private DestinationNode chosen;
    /**
     * Identity keys, so orientation is tracked per node object, not by equals.
     */
    private final Map<DestinationNode, Boolean> order = new IdentityHashMap<>();

    /** the node becomes the default destination */
    public void choose(DestinationNode node) {
        if (chosen != null) {
            // The old flag is cleared before the new node is marked, so this service keeps at most
            // one node marked.
            chosen.setMatch(false);
        }
        chosen = node;
        if (node != null) {
            node.setMatch(true);
        }
    }

    /** the children below root read top-down when topDown, else bottom-up (the list is turned) */
    public void setOrder(DestinationNode root, boolean topDown) {
        Boolean current = order.get(root);
        // A root not seen before counts as top-down: asking top-down first does nothing, and
        // asking bottom-up reverses once.
        if ((current == null ? true : current) != topDown) {
            reverse(root);
        }
        order.put(root, topDown);
    }

    private static void reverse(DestinationNode node) {
        // Every level below is reversed as well, so the whole subtree flips.
        Collections.reverse(node.getChildren());
        for (Object child : node.getChildren()) {
            reverse((DestinationNode) child);
        }
    }

    /** the nodes from root down to node, both included; empty when node is not below root */
    public static List getPath(DestinationEntry root, DestinationEntry node) {
        List path = new ArrayList();
        for (DestinationNode n = node; n != null; n = n.getParent()) {
            // Inserted at the front so the path reads root first; for example, root R and node C
            // under B give R,B,C.
            path.add(0, n);
            if (n == root) {
                return path;
            }
        }
        return new ArrayList();
    }
}
