/*
 * Watches property changes on tracked frames and, when an event comes from a window that is no
 * longer visible, queues its removal for a later event-thread turn.
 */
package feature.welcome;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class WindowVisibilityListener implements PropertyChangeListener {
   @Override
   public void propertyChange(PropertyChangeEvent event) {
      final Window window = (Window)event.getSource();
      // Deferring lets WindowListenerRemover recheck visibility after the current event is
      // handled.
      if (!window.isVisible()) {
         SwingUtilities.invokeLater(new WindowListenerRemover(this, window));
      }
   }

	final WindowZOrderManager mgr;

	WindowVisibilityListener(WindowZOrderManager mgr) {this.mgr = mgr;}
}
