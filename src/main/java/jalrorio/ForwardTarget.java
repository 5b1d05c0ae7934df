package jalrorio;

import java.awt.event.ActionEvent;

/**
 * Receives the action events that a ForwardActionListener hands on.
 */
interface ForwardTarget {
   /**
    * The single entry point that a forwarded action event reaches.
    */
   void handleAction(ActionEvent event);
}
