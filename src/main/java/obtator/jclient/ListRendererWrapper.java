/*
 * Wraps another list cell renderer for a combo box of login entries, passing every call through
 * and substituting LoginEntry.getShortName only for the closed display.
 */
package obtator.jclient;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import obtator.jclient.login.LoginEntry;

class ListRendererWrapper implements ListCellRenderer {
    final ListCellRenderer delegate;
    final MainWindow owner;

    ListRendererWrapper(MainWindow mainWindow, ListCellRenderer listCellRenderer) {
        this.owner = mainWindow;
        this.delegate = listCellRenderer;
    }

    // Index -1 is the closed combo box display, which shows the entry's short form
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // At index -1 the value is cast to LoginEntry, so that cell needs a LoginEntry value; list
        // rows get the value unchanged.
        return index != -1 ? this.delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus) : this.delegate.getListCellRendererComponent(list, ((LoginEntry) value).getShortName(), index, isSelected, cellHasFocus);
    }
}
