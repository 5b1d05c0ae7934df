/*
 * Paints a transparent scroll bar whose track is a two-pixel line through the centre and whose
 * thumb is a rounded gradient bar. Flat arrow buttons sit at the ends. A new instance serves each
 * scroll bar, and installDefaults reads "ScrollBar.width" once into scrollBarWidth. That value
 * then sizes the preferred size, the minimum thumb and both arrow buttons. Track and thumb colours
 * are derived from the component background through ColorUtils, or come from ColorTheme when
 * disabled.
 */
package veldaren.plaf;

import static obtator.veldaren.plaf.RoundRectPainter.fillRoundRect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import jxmlable.DontObfuscate;

import obtator.jutils.ColorUtils;

public class JtsScrollBarUI extends BasicScrollBarUI implements DontObfuscate {
   private static final int VERTICAL_ORIENTATION = 1;
   /**
    * Read in installDefaults; UIManager.getInt yields 0 for a missing key, which would make the
    * vertical preferred size 0x10.
    */
   protected int scrollBarWidth;

   public static ComponentUI createUI(JComponent c) {
      return new JtsScrollBarUI();
   }

   protected void installDefaults() {
      this.scrollBarWidth = UIManager.getInt("ScrollBar.width");
      this.scrollbar.setBackground(null);
      this.scrollbar.setOpaque(false);
      // Each arrow click or unit scroll moves 14 units.
      this.scrollbar.setUnitIncrement(14);
      super.installDefaults();
   }

   /**
    * installDefaults made the bar non-opaque, so normally only paint runs and the parent shows
    * through.
    */
   public void update(Graphics g, JComponent c) {
      if (c.isOpaque()) {
         g.setColor(c.getBackground());
         g.fillRect(0, 0, c.getWidth(), c.getHeight());
      }

      this.paint(g, c);
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      // A null background makes getBackground return the parent's, so the shade and tint colours
      // follow the container.
      c.setBackground(null);
   }

   protected PropertyChangeListener createPropertyChangeListener() {
      return new BasicScrollBarUI.PropertyChangeHandler();
   }

   /**
    * With scrollBarWidth 16, a vertical bar prefers 16x58 (16*3+10) and a horizontal one 58x16.
    */
   public Dimension getPreferredSize(JComponent c) {
      return this.scrollbar.getOrientation() == VERTICAL
         ? new Dimension(this.scrollBarWidth, this.scrollBarWidth * 3 + 10)
         : new Dimension(this.scrollBarWidth * 3 + 10, this.scrollBarWidth);
   }

   protected Dimension getMinimumThumbSize() {
      return new Dimension(this.scrollBarWidth, this.scrollBarWidth);
   }

   /**
    * Translates to the track origin, draws two adjacent 1-pixel lines along the centre, then
    * restores colour and translation. For a vertical track 16 wide, the lines fall at x=7 and x=8.
    * Disabled bars use the theme colour; enabled ones use a shade of the background.
    */
   protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
      boolean altPath = Flags.altPath;
      g.translate(trackBounds.x, trackBounds.y);
      Color orig = g.getColor();
      trackColor: {
         if (!altPath) {
            if (!c.isEnabled()) {
               g.setColor(ColorTheme.getInstance().getDisabledTrackColor());
               break trackColor;
            }

            g.setColor(ColorUtils.shade(c.getBackground()));
         }

         if (altPath) {
            g.setColor(ColorTheme.getInstance().getDisabledTrackColor());
         }
      }

      if (this.scrollbar.getOrientation() == VERTICAL) {
         g.drawLine(trackBounds.width / 2 - 1, 0, trackBounds.width / 2 - 1, trackBounds.height);
         g.drawLine(trackBounds.width / 2, 0, trackBounds.width / 2, trackBounds.height);
         if (altPath) {
            g.drawLine(0, trackBounds.height / 2 - 1, trackBounds.width, trackBounds.height / 2 - 1);
            g.drawLine(0, trackBounds.height / 2, trackBounds.width, trackBounds.height / 2);
         }
      } else {
         g.drawLine(0, trackBounds.height / 2 - 1, trackBounds.width, trackBounds.height / 2 - 1);
         g.drawLine(0, trackBounds.height / 2, trackBounds.width, trackBounds.height / 2);
      }

      g.setColor(orig);
      g.translate(-trackBounds.x, -trackBounds.y);
   }

   /**
    * Disabled bars get no thumb, and that early return comes before the translate, so nothing
    * needs undoing. Enabled thumbs get a tint-to-shade gradient across the short axis, inset 3
    * pixels on each long side. A vertical thumb 16 wide fills from x=3 with width 10.
    */
   protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
      boolean altPath = Flags.altPath;
      boolean isEnabled = c.isEnabled();
      Color faceColor;
      face: {
         if (!altPath) {
            if (!isEnabled) {
               return;
            }

            g.translate(thumbBounds.x, thumbBounds.y);
            if (altPath) {
               faceColor = ColorUtils.tint(c.getBackground());
               break face;
            }

            isEnabled = c.isEnabled();
         }

         if (!isEnabled) {
            faceColor = ColorTheme.getInstance().getDisabledThumbColor();
         } else {
            faceColor = ColorUtils.tint(c.getBackground());
         }
      }

      Color edgeColor;
      if (!altPath) {
         if (!c.isEnabled()) {
            edgeColor = ColorTheme.getInstance().getDisabledThumbColor();
         } else {
            edgeColor = ColorUtils.shade(c.getBackground());
         }
      } else {
         edgeColor = ColorUtils.shade(c.getBackground());
      }

      if (!altPath) {
         if (this.scrollbar.getOrientation() == VERTICAL) {
            ((Graphics2D)g)
               .setPaint(
                  new GradientPaint(3.0F, 0.0F, faceColor, (float)(thumbBounds.width - 6), 0.0F, edgeColor)
               );
            fillRoundRect(g, 3, 0, thumbBounds.width - 6, thumbBounds.height);
            if (!altPath) {
               // Each exit after the translate must undo it, or later painting would be offset by
               // the thumb position.
               g.translate(-thumbBounds.x, -thumbBounds.y);
               return;
            }
         }

         ((Graphics2D)g)
            .setPaint(new GradientPaint(0.0F, 3.0F, faceColor, 0.0F, (float)(thumbBounds.height - 6), edgeColor));
      }

      fillRoundRect(g, 0, 3, thumbBounds.width, thumbBounds.height - 6);
      g.translate(-thumbBounds.x, -thumbBounds.y);
   }

   protected JButton createDecreaseButton(int orientation) {
      // Not focusable, so clicking an arrow never takes keyboard focus; each button is a square of
      // scrollBarWidth.
      JButton btn = new FlatArrowButton(orientation);
      btn.setFocusable(false);
      btn.setPreferredSize(new Dimension(this.scrollBarWidth, this.scrollBarWidth));
      return btn;
   }

   protected JButton createIncreaseButton(int orientation) {
      JButton btn = new FlatArrowButton(orientation);
      btn.setFocusable(false);
      btn.setPreferredSize(new Dimension(this.scrollBarWidth, this.scrollBarWidth));
      return btn;
   }
}
