/*
 * Builds a panel holding one combo box of the given items, with its box and target kept in
 * package-visible fields that other classes of the package, such as the listener given this panel,
 * can read.
 */
package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jutils.ValueListener;

/**
 * A panel whose selection box hands the item picked to its target.
 */
class SelectionOwnerPanel extends JPanel {
    final JComboBox<Object> selectionBox;
    final ValueListener<String> selectionTarget;

    SelectionOwnerPanel(Object[] items, ValueListener<String> target) {
        super(new BorderLayout());
        selectionTarget = target;
        selectionBox = new JComboBox<Object>(items);
        // Added after the box is built, so the first item selected when the box is filled fires no
        // action to it.
        selectionBox.addActionListener(new SelectionActionListener(this));
        add(selectionBox, BorderLayout.CENTER);
    }
}
