/*
 * Swing border that draws horizontal lines along the top and bottom edges of a component, using a
 * stroke as wide as the given thickness. Its insets reserve that thickness above and below and
 * nothing at the sides. The top line is drawn only while the owning BorderSet's left flag is set,
 * and the bottom line only while its right flag is set.
 */
package jtable.basic;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.Border;

class HorizontalLineBorder implements Border {
    final BorderSet owner;
    private final Stroke lineStroke;
    private final Color lineColor;
    private final Insets borderInsets;
    
    public HorizontalLineBorder(BorderSet owner, Color color, int thickness) {
        this.owner=owner;
        this.lineColor=color;
        this.borderInsets=new Insets(thickness, 0, thickness, 0);
        this.lineStroke = new BasicStroke(thickness);
    }
    
    public Insets getBorderInsets(Component c) {
        return borderInsets;              
    }

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {
        final Graphics2D g2 = (Graphics2D)g;
        
        g.setColor(lineColor);
        
        // The current stroke is saved here and restored at the end, so other painting that shares
        // this Graphics does not pick up the thick stroke.
        Stroke oldStroke = g2.getStroke();
        
        g2.setStroke(lineStroke);
        
        boolean b=BorderSet.isLeftVisible(owner);
        
        if (b) {
            g.drawLine(x, y, x + width, y);
        }
        b=BorderSet.isRightVisible(owner);
        
        if (b) {
            // height - 1 is the last pixel row inside the painted area; using y + height would
            // draw just outside it.
            g.drawLine(x, y + height - 1, x + width, y + height - 1);
        }
                
        g2.setStroke(oldStroke);              
    }
}
