package veldaren.table;

import java.util.ArrayList;
import java.util.List;

import feature.selector.SelectionItem;

/**
 * A node of the route tree: a route or a group of routes. A node may be hidden (drawn light, or
 * left out while its parent filters), a favorite (shown by its label), marked as favorite by the
 * user, and carry a trailing label; a group is expanded or collapsed. The key is the feature
 * selection the node belongs to, or null.
 */
public class RowNode {
    private final String name;
    private final String label;
    /**
     * May be null for nodes outside any feature selection.
     */
    private final SelectionItem key;
    /**
     * A raw list meant to hold RowNodes. childAt casts, so anything else added through children()
     * fails there.
     */
    private final List children = new ArrayList();
    private boolean expanded;
    /**
     * Only stored here: isHidden does not look at the parent's filtering, so callers apply it.
     */
    private boolean filtering;
    private boolean hidden;
    private boolean favorite;
    private boolean marked;
    private boolean trailingLabel;

    public RowNode(String name, String label, SelectionItem key) {
        this.name = name;
        // A null label falls back to the name. A node with a name therefore always has a label.
        this.label = label == null ? name : label;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    /** the text of the node as a favorite, such as its full route */
    public String getLabel() {
        return label;
    }

    public SelectionItem getKey() {
        return key;
    }

    public void add(RowNode child) {
        children.add(child);
    }

    /** all children, hidden ones included */
    public List children() {
        // The live list, not a copy. Changes made through it change this node.
        return children;
    }

    public int childCount() {
        return children.size();
    }

    public RowNode childAt(int index) {
        return (RowNode) children.get(index);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** whether the node's hidden children are left out */
    public boolean isFiltering() {
        return filtering;
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean hasTrailingLabel() {
        return trailingLabel;
    }

    public void setTrailingLabel(boolean trailingLabel) {
        this.trailingLabel = trailingLabel;
    }

    @Override
    public String toString() {
        // Gives the name, never the label. RowValue picks the label for favorites itself.
        return name;
    }
}
