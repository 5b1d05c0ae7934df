package jclient;

/**
 * The session's pages in the order they are numbered.
 */
public interface PageList {
   int size();

   /**
    * The page at the index, counted in the order pages are numbered.
    */
   RowFilter get( int index);
}
