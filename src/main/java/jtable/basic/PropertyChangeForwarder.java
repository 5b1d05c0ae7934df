/*
 * Routes every property change event it receives to the static ClickTarget.onPropertyChanged,
 * together with the ClickTarget it was built for.
 */
package jtable.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeForwarder implements PropertyChangeListener {
  final ClickTarget ui;

  public void propertyChange(PropertyChangeEvent event) {
    ClickTarget.onPropertyChanged(ui, event);
  }

  PropertyChangeForwarder(ClickTarget ui) {
    this.ui = ui;
  }
}
