package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

import trader.common.ui.RecentItemsModel;

/**
 * An editable combo box over a list of strings, shown in a form under its label. Text entered in
 * the editor is kept through addRecentItem, and the Delete key takes the highlighted entry out of
 * the open list through removeAt.
 */
public class ListComboBox extends JComboBox {
   private String label = "";

   public ListComboBox(RecentItemsModel model) {
      super(model);
      setEditable(true);
      addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Swing fires "comboBoxEdited" when the editor's text is committed, not when an entry
            // is picked from the list, so picked entries are not added again.
            if ("comboBoxEdited".equals(e.getActionCommand())) {
               addRecentItem(getEditor().getItem());
            }
         }
      });
      getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) {
            int index = getSelectedIndex();
            // Removes the selected list entry, not the typed text. With no selection (-1), nothing
            // is removed. The event is not consumed, so the editor also applies Delete to its
            // text.
            if (e.getKeyCode() == KeyEvent.VK_DELETE && index >= 0) {
               removeAt(index);
            }
         }
      });
   }

   public RecentItemsModel getListModel() {
      return (RecentItemsModel) getModel();
   }

   /** The text of the form row that shows the combo box. */
   public String getLabel() {
      return label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   /** Adds the entry at the end of the list unless the list holds it. */
   public synchronized void addRecentItem(Object anObject) {
      // A null item becomes the text "null" and is stored like any other entry.
      String item = String.valueOf(anObject);
      // Duplicates are found by exact string equality, so entries differing only in case are both
      // kept.
      if (!getListModel().getItems().contains(item)) {
         getListModel().getItems().add(item);
         // The list was changed directly; refresh makes the combo show the change.
         refresh();
      }
   }

   protected void removeAt(int index) {
      // The combo's selected index is used as a position in the list.
      getListModel().getItems().remove(index);
      refresh();
   }

   /** Shows the list's current entries. */
   public void refresh() {
      getListModel().itemsChanged();
   }
}
