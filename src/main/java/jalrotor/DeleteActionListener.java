/*
 * Action listener that calls onDelete on its AccountEditorHandler for each action event, such as a
 * delete button press.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionListener implements ActionListener {
    final AccountEditorHandler owner;

    DeleteActionListener(AccountEditorHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onDelete();
    }
}
