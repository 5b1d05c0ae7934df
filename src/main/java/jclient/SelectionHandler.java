package jclient;

/**
 * Told which menu or component the user picked, with the feature selection it applies to.
 */
public interface SelectionHandler {
   void onSelection( Object source);

   void onSelection( Object source, feature.selector.SelectionHolder holder);
}
