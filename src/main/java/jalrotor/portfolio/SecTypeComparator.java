/*
 * Orders portfolio rows for sorting: summary rows go after all other rows, then rows compare by
 * security type text and, on a tie, by symbol.
 */
package jalrotor.portfolio;

import java.util.Comparator;

import jclient.Contract;

/**
 * Orders portfolio rows by security type, then symbol; summary rows come last.
 */
class SecTypeComparator implements Comparator {
   public int compare( Object o1, Object o2) {
      PortfolioRow r1 = (PortfolioRow) o1;
      PortfolioRow r2 = (PortfolioRow) o2;
      // When only one of the two is a summary row it sorts last; e.g. summary against stock row
      // returns 1.
      if (r1.isSummary() != r2.isSummary()) {
         return r1.isSummary() ? 1 : -1;
      }
      int result = text( r1.getContract(), true).compareTo( text( r2.getContract(), true));
      return result != 0 ? result : text( r1.getContract(), false).compareTo( text( r2.getContract(), false));
   }

   private static String text( Contract contract, boolean secType) {
      // A missing contract or field counts as empty text, which sorts before any non-empty text.
      if (contract == null) {
         return "";
      }
      String text = secType ? contract.getSecType() : contract.getSymbol();
      return text == null ? "" : text;
   }
}
