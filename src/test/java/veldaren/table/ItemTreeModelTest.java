/*
 * Builds one RowNode tree and reads it through two ItemTreeModel instances, one made before and
 * one after a group node carrying a SelectionItem is added, checking child counts and positions in
 * each.
 */
package veldaren.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import feature.selector.SelectionItem;

/** The route tree leaves hidden routes out once a group's feature is not selected, and counts them in otherwise. */
class ItemTreeModelTest {

    @Test
    void hiddenRoutesAreLeftOutWhileAFeatureIsOff() {
        RowNode root = new RowNode("Routes", null, null);
        RowNode smart = new RowNode("SMART", null, null);
        RowNode hidden = new RowNode("ATSROUTE", null, null);
        hidden.setHidden(true);
        RowNode arca = new RowNode("ARCA", null, null);
        root.add(smart);
        root.add(hidden);
        root.add(arca);

        ItemTreeModel all = new ItemTreeModel(root);
        assertEquals(3, all.getChildCount(root));
        assertEquals(2, all.getIndexOfChild(root, arca));

        // With the Algos node the root has four children; the hidden one drops out, which leaves 3
        // and moves ARCA from index 2 to index 1.
        root.add(new RowNode("Algos", null, new SelectionItem("Algo_Routes")));
        ItemTreeModel filtered = new ItemTreeModel(root);
        assertEquals(3, filtered.getChildCount(root));
        assertSame(arca, filtered.childAt(root, 1));
        assertEquals(1, filtered.getIndexOfChild(root, arca));
    }
}
