package trader.common.ui;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import jutils.ArString;

/**
 * The model of a ListComboBox: its entries are the strings of one list, which the combo box edits
 * and then reports through itemsChanged.
 */
public class RecentItemsModel extends AbstractListModel implements ComboBoxModel {
   private final ArString items;
   private Object selected;

   /** Null items start an empty list. */
   public RecentItemsModel(ArString items) {
      // The given list is kept rather than copied, so edits to it show once itemsChanged is
      // called.
      this.items = items == null ? new ArString() : items;
   }

   public ArString getItems() {
      return items;
   }

   public int getSize() {
      return items.size();
   }

   public Object getElementAt(int index) {
      return items.get(index);
   }

   public Object getSelectedItem() {
      return selected;
   }

   public void setSelectedItem(Object item) {
      selected = item;
      fireContentsChanged(this, -1, -1);
   }

   public void itemsChanged() {
      // max keeps the range at 0..0 for an empty list. A list of 5 entries reports 0..4.
      fireContentsChanged(this, 0, Math.max(0, items.size() - 1));
   }
}
