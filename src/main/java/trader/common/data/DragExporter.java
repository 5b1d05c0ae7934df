/*
 * Declares starting a drag export from a component for an input event, and selecting an
 * instrument.
 */
package trader.common.data;

import java.awt.event.InputEvent;

import javax.swing.JComponent;

import jclient.Instrument2;

public interface DragExporter {
  
  void exportAsDrag(JComponent component, InputEvent event, int modifiers);
  
  void select ( Instrument2 r );
  
}
