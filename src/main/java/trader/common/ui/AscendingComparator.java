package trader.common.ui;

import java.util.Comparator;

/** Orders the entries of a RecentItemsComboBox by their text, A before B. */
class AscendingComparator implements Comparator {
   public int compare(Object a, Object b) {
      // String.valueOf turns a null entry into the text "null", so it sorts as that word.
      return String.valueOf(a).compareTo(String.valueOf(b));
   }
}
