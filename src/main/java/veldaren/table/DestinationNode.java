package veldaren.table;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

import feature.selector.SelectionItem;

/**
 * A node of the tree of order destinations (routes) that the destination combos and their tree
 * popup show. A node may need a feature (its selector) before orders can be routed to it.
 */
public class DestinationNode {
    private final String name;
    private final SelectionItem selector;
    private final List children = new ArrayList();
    private DestinationNode parent;
    private boolean favorite;
    private boolean match;
    private boolean hidden;

    public DestinationNode(String name, SelectionItem selector) {
        this.name = name;
        this.selector = selector;
    }

    public String getName() {
        return name;
    }

    /** the text the combos show for the node */
    public String getLabel() {
        return name;
    }

    public DestinationNode getParent() {
        return parent;
    }

    public List getChildren() {
        // Returns the live list; children added to it directly get no parent.
        return children;
    }

    public void add(DestinationNode child) {
        // Also sets the parent link: a child added to two nodes is listed by both but keeps only
        // the last as its parent.
        child.parent = this;
        children.add(child);
    }

    /** how many levels of nodes lie below this one: 0 for a route without sub-routes */
    public int getLevel() {
        // Walks the whole subtree: a leaf gives 0, and a node with grandchildren gives at least 2.
        int level = 0;
        for (Object child : children) {
            level = Math.max(level, ((DestinationNode) child).getLevel() + 1);
        }
        return level;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /** the node matches the default destination, so the popup opens with it expanded */
    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** the feature the node needs, or null */
    public SelectionItem getSelector() {
        return selector;
    }

    /** choosing the node first asks to turn on its feature, which is off */
    public boolean isSelectorNode() {
        // The client context is asked on every call, so the answer follows the feature being
        // turned on or off.
        return selector != null && !ClientContext.getInstance().isSelected(selector);
    }

    @Override
    public String toString() {
        // Combos and trees show the node by its label.
        return getLabel();
    }

    /** the feature the node needs, or null (the form the route combos use) */
    public SelectionItem getSelectionItem() {
        return getSelector();
    }
}
