/*
 * Builds a Settings tree with Display (which holds Style) and Orders over a FilterableTreeModel,
 * then types "sty" into a TreeFilterController. It checks the model's root children and the tree's
 * visible rows after filtering, and again after clearing the text. All Swing work runs on the
 * event thread.
 */
package feature.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import feature.configure.panels.generic.TreeFilter;

/**
 * Typing in a tree's filter field leaves the nodes that hold the text, opened to show them, and
 * keeps the selected node; clearing the field shows every node again.
 */
class TreeFilterControllerTest {
    @Test
    void typedTextFiltersTheTreeAndKeepsTheSelection() throws Exception {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Settings");
        DefaultMutableTreeNode display = new DefaultMutableTreeNode("Display");
        DefaultMutableTreeNode style = new DefaultMutableTreeNode("Style");
        display.add(style);
        root.add(display);
        root.add(new DefaultMutableTreeNode("Orders"));
        FilterableTreeModel model = new FilterableTreeModel(root);
        JTree tree = new JTree(model);
        // A one-element array lets the lambda hand the controller made on the event thread back to
        // this method.
        TreeFilterController[] field = new TreeFilterController[1];
        SwingUtilities.invokeAndWait(() -> {
            field[0] = new TreeFilterController(model, new TreeFilter(), tree);
            // With the root visible, row 0 is Settings and row 1 is Display.
            tree.setSelectionRow(1);
            field[0].setText("sty");
        });
        // An empty invokeAndWait waits for anything the text change queued on the event thread
        // before asserting.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, model.getChildCount(root));
        // Three rows, Settings, Display and Style, show that Display was expanded to reveal the
        // match.
        assertEquals(3, tree.getRowCount());
        assertEquals("Display", tree.getSelectionPath().getLastPathComponent().toString());
        SwingUtilities.invokeAndWait(() -> field[0].setText(""));
        assertEquals(2, model.getChildCount(root));
    }
}
