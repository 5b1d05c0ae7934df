/*
 * Handles a click on a ToggleButton. It flips the selection, saves it, passes it to the Section
 * and expands the section when turned on. It then updates the icon and tooltip and lays the
 * section out again.
 */
package feature.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleAction implements ActionListener
{
  final Section panel;
  final ToggleButton button;

  ToggleAction(ToggleButton toggleButton, Section section)
  {
    button = toggleButton;
    panel = section;
  }

  public void actionPerformed(ActionEvent evt) {
    boolean skip = Section.FLAG;
    boolean selected = ToggleButton.isSelected(button);
    if (!skip)
      selected = !selected;
    ToggleButton.assignSelected(button, selected);
    ToggleButton.persistOf(button);
    panel.setToggled(ToggleButton.isSelected(button));
    if (!skip) {
      if (ToggleButton.isSelected(button))
        panel.setExpanded(true);
      ToggleButton.refreshIconOf(button);
    }
    ToggleButton.setTooltipOf(button, panel.isExpanded());
    panel.relayout();
    panel.getContent().repaint();
  }
}
