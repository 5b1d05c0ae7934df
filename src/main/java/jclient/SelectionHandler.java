package jclient;

/**
 * Told which menu or component the user picked, with the feature selection it applies to.
 */
public interface SelectionHandler {
   void onSelection( Object source);

   void onSelection( Object source, feature.selector.SelectionHolder holder);

   /** the component belongs to the holder's scope: destroying the scope takes it away (hidden) */
   default void attach( javax.swing.JComponent component, feature.selector.SelectionHolder holder) {
      // When the scope is destroyed, the component is only hidden; it stays in its parent.
      holder.onDestroy( () -> component.setVisible( false));
   }
}
