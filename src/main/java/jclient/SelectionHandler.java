package jclient;

/**
 * Receives the rows the user selects.
 */
public interface SelectionHandler {
   void onSelection( Row[] rows);
}
