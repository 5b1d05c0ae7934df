/*
 * Swing change event that carries only its source.
 */
package portfolio.core;

import javax.swing.event.ChangeEvent;

public class ModelChangeEvent extends ChangeEvent {
  public ModelChangeEvent(Object source) {
    super(source);
  }
}
