package jclient.selectmenu;

import java.util.Comparator;

import jfix.ContractEntry;

/** Orders legged entries by expiry, the nearest first; entries without one come last. */
public class ExpiryComparator implements Comparator<ContractEntry> {
  public int compare(ContractEntry a, ContractEntry b) {
    String x = a.getExpiration();
    String y = b.getExpiration();
    // Null and empty expirations count alike.
    boolean noX = x == null || x.length() == 0;
    boolean noY = y == null || y.length() == 0;
    if (noX || noY) {
      // Two missing expirations are equal; one missing sorts after the other.
      return noX == noY ? 0 : noX ? 1 : -1;
    }
    // Compared as plain text, so nearest first needs text order to match time order.
    return x.compareTo(y);
  }
}
