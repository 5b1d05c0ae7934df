/*
 * Ties a component's visibility to a Section's expansion. With visible true, the component is
 * shown only while the section is expanded; with visible false, only while it is collapsed. After
 * each change, a JPanel parent is resized to its preferred size.
 */
package feature.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class VisibilityToggleListener
  implements ChangeListener
{
  final Component target;
  final boolean visible;
  final Section owner;

  VisibilityToggleListener(Component target, boolean visible, Section owner)
  {
    this.target = target;
    this.visible = visible;
    this.owner = owner;
  }

  public void stateChanged(ChangeEvent evt)
  {
    boolean skip = Section.FLAG;
    boolean shown = visible;
    if (!skip) {
      shown = visible ? owner.isExpanded() :
              !owner.isExpanded();
    }
    target.setVisible(shown);

    Container parent = target.getParent();
    if (!skip) {
      if (!(parent instanceof JPanel)) {
        return; }
      parent = target.getParent();
    }
    JPanel panel = (JPanel)parent;
    panel.setSize(panel.getPreferredSize());
  }
}
