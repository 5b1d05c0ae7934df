/*
 * Orders RSS items newest first by comparing their published dates in reverse. compare casts both
 * arguments, so any element that is not an RssItem throws ClassCastException.
 */
package jclient;

import java.util.Comparator;

import feature.rss.RssItem;

class RssItemComparator implements Comparator {
  // most recent first
  public int compareItems(RssItem o1, RssItem o2) {
    return o2.getPublished().compareTo(
        o1.getPublished());
  }

  public int compare(Object o1, Object o2) {
    return compareItems((RssItem) o1, (RssItem) o2);
  }

}
