/*
 * Action listener that calls onEdit on its AccountEditorHandler for each action event, such as an
 * edit button press.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener {
    final AccountEditorHandler owner;

    EditActionListener(AccountEditorHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onEdit();
    }
}
