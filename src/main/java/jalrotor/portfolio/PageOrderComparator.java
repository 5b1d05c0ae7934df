package jalrotor.portfolio;

import java.util.Comparator;
import java.util.List;

/**
 * Orders portfolio rows as their contracts stand on a page; contracts not on the page follow, in
 * their order.
 */
class PageOrderComparator implements Comparator {
   final List conids;

   PageOrderComparator( List conids) {
      this.conids = conids;
   }

   public int compare( Object o1, Object o2) {
      // Integer.compare is used because subtraction would overflow against Integer.MAX_VALUE.
      return Integer.compare( indexOf( (PortfolioRow) o1), indexOf( (PortfolioRow) o2));
   }

   private int indexOf( PortfolioRow row) {
      // A row without a contract, or whose conid is not on the page, sorts last. For example, with
      // conids [7, 3], conid 3 sorts at 1 and conid 9 at Integer.MAX_VALUE.
      int index = row.getContract() == null ? -1 : conids.indexOf( Integer.valueOf( row.getContract().getConid()));
      return index < 0 ? Integer.MAX_VALUE : index;
   }
}
