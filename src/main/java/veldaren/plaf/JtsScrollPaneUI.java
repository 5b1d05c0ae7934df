/*
 * Scroll pane UI that applies JtsPanelUI's style on every repaint. While the pane's background is
 * still a ColorUIResource and its view is a JTable with a header, it copies the header's
 * background onto the pane before the normal Metal update.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;
import javax.swing.table.JTableHeader;

import jxmlable.DontObfuscate;

public class JtsScrollPaneUI extends MetalScrollPaneUI implements DontObfuscate {
   public static ComponentUI createUI(JComponent x) {
      return new JtsScrollPaneUI();
   }

   /**
    * The copy repeats on each paint only while the background stays a ColorUIResource; once a
    * non-resource header colour is set, the check no longer matches.
    */
   public void update(Graphics g, JComponent c) {
      boolean altPath = Flags.altPath;
      JtsPanelUI.applyStyle(c);
      if (!altPath) {
         if (c.getBackground() instanceof ColorUIResource) {
            Component view = ((JScrollPane)c).getViewport().getView();
            if (altPath) {
               return;
            }

            if (view instanceof JTable) {
               JTableHeader header = ((JTable)view).getTableHeader();
               if (altPath) {
                  return;
               }

               if (header != null) {
                  c.setBackground(header.getBackground());
               }
            }
         }

         super.update(g, c);
      }
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      // A null background inherits the parent's, so the ColorUIResource check in update first sees
      // the parent's colour.
      c.setBackground(null);
   }
}
