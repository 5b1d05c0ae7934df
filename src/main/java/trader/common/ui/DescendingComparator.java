package trader.common.ui;

import java.util.Comparator;

/** Orders the entries of a RecentItemsComboBox by their text, B before A. */
class DescendingComparator implements Comparator {
   public int compare(Object a, Object b) {
      // The arguments are swapped against AscendingComparator, and a null entry compares as the
      // text "null".
      return String.valueOf(b).compareTo(String.valueOf(a));
   }
}
