/*
 * Scales a size by a factor, taking the width from the reference component's preferred size when
 * one is given.
 */
package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

class DimensionScaler implements SizeScaler
   {
   public Dimension scale(Dimension d, JComponent reference, double factor)
      {
      double width1 = ConfirmDialog.skipChecks? reference.getPreferredSize().getWidth() :
         reference == null? d.getWidth() : reference.getPreferredSize().getWidth();
      // Both values truncate toward zero: a width of 105 and a height of 20 at factor 1.5 give 157
      // by 30.
      return new Dimension( (int)(width1 * factor), (int)(d.getHeight() * factor) );
      }
   }
