package jclient;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Links a page's extra content to a table: the content shows while the table has a row selected.
 */
public class ContentLinker {
    public static void link(JTable target, Component content) {
        // With either one missing, nothing is linked.
        if (target == null || content == null) {
            return;
        }
        // Set now as well, because the listener only hears later selection changes.
        content.setVisible(target.getSelectedRow() >= 0);
        target.getSelectionModel().addListSelectionListener(e -> content.setVisible(target.getSelectedRow() >= 0));
    }
}
