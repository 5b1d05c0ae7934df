/*
 * A panel with a title toggle button on top and a content component below, whose visibility
 * follows a selected flag. Package helpers read and set the flag, but setting it changes nothing
 * on screen until update runs, which copies the flag to the button and the content and lays the
 * panel out again.
 */
package trader.common;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A panel whose content is shown or hidden by the toggle button in its header.
 */
public class ToggleablePanel extends JPanel {
   private final JToggleButton toggle;
   private final JComponent content;
   private boolean selected;

   public ToggleablePanel(String title, JComponent content, boolean selected) {
      super(new BorderLayout());
      this.content = content;
      this.selected = selected;
      this.toggle = new JToggleButton(title);
      this.toggle.addActionListener(new ToggleActionListener(this));
      add(this.toggle, BorderLayout.NORTH);
      add(content, BorderLayout.CENTER);
      update();
   }

   private void update() {
      this.toggle.setSelected(this.selected);
      this.content.setVisible(this.selected);
      revalidate();
      repaint();
   }

   static boolean isSelected(ToggleablePanel panel) {
      return panel.selected;
   }

   static boolean setSelected(ToggleablePanel panel, boolean selected) {
      panel.selected = selected;
      // Returns the new value passed in, not the old one.
      return selected;
   }

   static void update(ToggleablePanel panel) {
      panel.update();
   }
}
