package jclient;

/**
 * Picks pages out of those the page manager holds.
 */
public interface PageFilter {
   /**
    * True keeps the page; false leaves it out of what is picked.
    */
   boolean accept( TablePage page);
}
