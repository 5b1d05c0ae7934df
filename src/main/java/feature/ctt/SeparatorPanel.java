/*
 * Panel that draws a horizontal separator line at the top of a CTT order section while the section
 * is not collapsed.
 */
package feature.ctt;

import java.awt.Graphics;

import javax.swing.JPanel;

class SeparatorPanel extends JPanel {
   final CTTOrderSection owner;

   SeparatorPanel(CTTOrderSection refresher) {
      this.owner = refresher;
   }

   @Override
   public void paintComponent(Graphics g) {
      // With sentinel false, a collapsed section draws nothing. Otherwise x is the panel width,
      // and the line runs from width minus 250 to x 250 at y 0.
      int x = CTTPanel.getSections(this.owner.panel).isCollapsed(this.owner) ? 1 : 0;
      if(!CTTFeature.sentinel) {
         if(x != 0) {
            return;
         }

         x = this.getWidth();
      }

      g.drawLine(x - 250, 0, 250, 0);
   }
}
