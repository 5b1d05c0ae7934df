package jclient;

/**
 * The session's pages in the order they are numbered.
 */
public interface PageList {
   int size();

   /**
    * Index counts from zero up to size minus one, in page numbering order.
    */
   TablePage get( int index);
}
