/*
 * Builds a small RowTree and loads its root into a TreeTableModel. The first test checks the
 * flattened rows after collapsing. The second checks how a JTable's single selection shifts as a
 * parent collapses and expands. The values helper reads each visible row's node value in order.
 */
package veldaren.table.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.junit.jupiter.api.Test;

import jtable.basic.Config;
import jtable.row.RowTree;
import jtable.row.TreeNode;

/**
 * Collapsing a node of the tree takes out the rows under it and no others, and a table showing
 * the rows keeps its selection on the same row.
 */
class TreeTableModelTest {
    @Test
    void collapsingAParentAfterItsChildKeepsTheRowsAfterIt() {
        RowTree tree = new RowTree();
        tree.addRoot("parent");
        tree.addChild("parent", "child");
        tree.addChild("child", "grandchild 1");
        tree.addChild("child", "grandchild 2");
        tree.addChild("parent", "sibling");
        tree.addRoot("next");
        TreeTableModel model = new TreeTableModel(new Config());
        model.setRoot(tree.getRootNode());
        TreeNode parent = (TreeNode) tree.getRootNodes().get(0);

        // The child is collapsed first and its parent second. The parent's collapse must drop the
        // child and sibling rows without taking the rows that follow, leaving parent and next.
        model.collapseNode((TreeNode) parent.getChildren().get(0));
        model.collapseNode(parent);

        assertEquals(List.of("parent", "next"), values(model));
    }

    @Test
    void collapsingAndExpandingKeepsTheSelectedRowBelow() {
        RowTree tree = new RowTree();
        tree.addRoot("parent");
        tree.addChild("parent", "child 1");
        tree.addChild("parent", "child 2");
        tree.addRoot("next");
        TreeTableModel model = new TreeTableModel(new Config());
        model.setRoot(tree.getRootNode());
        JTable table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row 3 is next, after parent, child 1 and child 2. Collapsing removes the two rows above
        // it, so the selection moves to 1; expanding brings it back to 3.
        table.setRowSelectionInterval(3, 3);
        TreeNode parent = (TreeNode) tree.getRootNodes().get(0);

        model.collapseNode(parent);
        assertEquals(1, table.getSelectedRow());
        model.expandNode(parent);
        assertEquals(3, table.getSelectedRow());
    }

    private static List<Object> values(TreeTableModel model) {
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < model.getRows().size(); i++) {
            values.add(((TreeNode) model.getRows().get(i)).getValue());
        }
        return values;
    }
}
