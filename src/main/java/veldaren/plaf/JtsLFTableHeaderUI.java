/*
 * Extends the basic table header delegate with two client properties. A listener on the header
 * applies a Font set under FONT_PROPERTY and repaints when SEPARATOR_COLOR_KEY changes. After the
 * normal header paint, paint draws a vertical line in that colour at the right edge of each
 * column.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;

import jxmlable.DontObfuscate;

/**
 * Table header delegate of the program's look and feel. A table sets the header's font through
 * the FONT_PROPERTY client property, and the color of the lines between the columns through
 * SEPARATOR_COLOR_KEY.
 */
public class JtsLFTableHeaderUI extends BasicTableHeaderUI implements DontObfuscate {
   public static final String FONT_PROPERTY = "JtsLFTableHeaderUI.font";
   public static final String SEPARATOR_COLOR_KEY = "JtsLFTableHeaderUI.separatorColor";

   private final PropertyChangeListener fontListener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
         // A value under FONT_PROPERTY that is not a Font is ignored. revalidate is needed because
         // a new font can change the header's preferred height.
         if (FONT_PROPERTY.equals(e.getPropertyName()) && e.getNewValue() instanceof Font) {
            header.setFont((Font) e.getNewValue());
            header.revalidate();
            header.repaint();
         } else if (SEPARATOR_COLOR_KEY.equals(e.getPropertyName())) {
            header.repaint();
         }
      }
   };

   public static ComponentUI createUI(JComponent x) {
      return new JtsLFTableHeaderUI();
   }

   @Override
   protected void installListeners() {
      super.installListeners();
      header.addPropertyChangeListener(fontListener);
   }

   @Override
   protected void uninstallListeners() {
      header.removePropertyChangeListener(fontListener);
      super.uninstallListeners();
   }

   @Override
   public void paint(Graphics g, JComponent c) {
      super.paint(g, c);
      Object color = c.getClientProperty(SEPARATOR_COLOR_KEY);
      if (color instanceof Color) {
         JTableHeader h = (JTableHeader) c;
         g.setColor((Color) color);
         // x adds up the column widths, so each line sits on the last pixel of its column. For
         // widths 50 and 80, the lines go at x 49 and 129.
         int x = 0;
         for (int i = 0; i < h.getColumnModel().getColumnCount(); i++) {
            x += h.getColumnModel().getColumn(i).getWidth();
            g.drawLine(x - 1, 0, x - 1, h.getHeight());
         }
      }
   }
}
