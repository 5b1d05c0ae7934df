/*
 * A label whose painting is handed entirely to the owning PaintedLabelPanel, with the graphics
 * cast to Graphics2D.
 */
package veldaren;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

class PaintingLabel extends JLabel {
    final PaintedLabelPanel owner;
    
    PaintingLabel(PaintedLabelPanel owner) {
      this.owner = owner;
    }
    
    @Override
    public void paint(Graphics graphics) {
      PaintedLabelPanel.paintLabel(owner, (Graphics2D) graphics);
    }
  }
