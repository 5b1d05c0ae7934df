/*
 * Paints Swing buttons as rounded rectangles on top of Metal's button painting, using one shared
 * instance for every button. installUI makes the button non-opaque, gives it a padded empty border
 * and adds the shared focus listener, and uninstallUI undoes those three steps. update picks the
 * body layer: a flat fill for disabled buttons, the rollover painting for special toggle buttons,
 * or a background-coloured fill with a short gradient. It then draws the pressed overlay for
 * selected models and a ring around an enabled default button, and finally calls paint for text
 * and icon. Colours come from ColorTheme and from the button's own background, altered through
 * ColorUtils.
 */
package veldaren.plaf;

import static obtator.veldaren.plaf.RoundRectPainter.FILL;
import static obtator.veldaren.plaf.RoundRectPainter.GRADIENT_END;
import static obtator.veldaren.plaf.RoundRectPainter.ROLLOVER_FILL;
import static obtator.veldaren.plaf.RoundRectPainter.ROLLOVER_GRADIENT_END;
import static obtator.veldaren.plaf.RoundRectPainter.fillRoundRect;
import static obtator.veldaren.plaf.RoundRectPainter.strokeRoundRect;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import jclient.ClientContext2;

import jtoolbar.ToolbarWidget;

import veldaren.CustomToggleButton;
import veldaren.ToggleMarker;

import jxmlable.DontObfuscate;

import obtator.veldaren.effect.FocusEffects;
import obtator.jutils.ColorUtils;

public class JtsRoundedButtonUI extends MetalButtonUI implements DontObfuscate {
   /**
    * update reads this property by the same literal string; a Boolean TRUE skips the low-contrast
    * foreground correction, while null and FALSE both count as no custom colour.
    */
   public static final String CUSTOM_COLOR_KEY = "CUSTOM_COLOR_KEY";
   /**
    * createUI hands this one instance to every button, so no per-button state may be kept in
    * instance fields.
    */
   private static final JtsRoundedButtonUI SHARED_UI = new JtsRoundedButtonUI();
   public static final int ARC_SIZE = 12;
   /**
    * Built in the static block at the end of the class and shared by every installed button.
    */
   private static final Border buttonBorder;

   public JtsRoundedButtonUI() {
   }

   public static ComponentUI createUI(JComponent b) {
      return SHARED_UI;
   }

   /**
    * Non-opaque, so the area outside the rounded shape is left to the parent; update fills the
    * full rectangle only if something later makes the button opaque again.
    */
   public void installUI(JComponent c) {
      super.installUI(c);
      c.setOpaque(false);
      c.setBorder(buttonBorder);
      c.addFocusListener(FocusEffects.getFocusListener());
   }

   /**
    * Restores the Metal default border from UIManager; the focus listener is only removed if
    * getFocusListener returns the same object it returned at install time.
    */
   public void uninstallUI(JComponent c) {
      super.uninstallUI(c);
      c.setOpaque(true);
      c.setBorder(UIManager.getBorder("Button.border"));
      c.removeFocusListener(FocusEffects.getFocusListener());
   }

   /**
    * With Flags.altPath false, the steps are: optional foreground correction, an optional
    * full-rectangle background fill, then one body layer chosen by enabled state and button kind.
    * After that comes the pressed overlay when the model is selected and the ring for an enabled
    * default JButton, and paint always runs last. Note that the gradient body fill is drawn for
    * every enabled ordinary button, not only selected ones.
    */
   public void update(Graphics g, JComponent c) {
      boolean altPath = Flags.altPath;
      AbstractButton b = (AbstractButton)c;
      ButtonModel model = b.getModel();
      Graphics2D g2 = (Graphics2D)g;
      Boolean customColorProperty = (Boolean)c.getClientProperty("CUSTOM_COLOR_KEY");
      Boolean customColorValue = customColorProperty;
      boolean hasCustomColor;
      customColor: {
         if (!altPath) {
            if (customColorValue == null) {
               hasCustomColor = false;
               break customColor;
            }

            customColorValue = customColorProperty;
         }

         hasCustomColor = customColorValue;
         if (!altPath) {
            if (hasCustomColor) {
               hasCustomColor = true;
            } else {
               hasCustomColor = false;
            }
         }
      }

      boolean state = hasCustomColor;
      if (!altPath) {
         if (!state) {
            // Only without a custom colour: when ColorUtils judges foreground and background too
            // close, the foreground is replaced on the component itself, so the change outlives
            // this paint call.
            state = ColorUtils.hasLowContrast(c.getForeground(), c.getBackground());
            if (!altPath) {
               if (state) {
                  c.setForeground(ColorUtils.normalize(c.getForeground()));
               }

               state = c.isOpaque();
            }
         } else {
            state = c.isOpaque();
         }
      }

      if (!altPath) {
         if (state) {
            // Drawn before any rounded shape, so the shapes land on the theme background rather
            // than on stale pixels.
            g.setColor(ColorTheme.getInstance().getBackgroundColor());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
         }

         state = c.isEnabled();
      }

      boolean selected;
      pressed: {
         JComponent source;
         rollover: {
            if (!altPath) {
               if (!state) {
                  // Disabled buttons get only the flat normal fill; rollover and body fill are
                  // skipped, but the pressed overlay and default ring checks still follow.
                  this.paintNormalFill(g, c);
                  if (!altPath) {
                     selected = model.isSelected();
                     break pressed;
                  }
               }

               source = b;
               if (altPath) {
                  break rollover;
               }

               // A custom-painted CustomToggleButton or a selected ToggleMarker gets paintRollover
               // instead of the body fill.
               state = isSpecialButton((AbstractButton)source);
            }

            if (state) {
               this.paintRollover(g2, b);
               if (!altPath) {
                  selected = model.isSelected();
                  break pressed;
               }
            }

            source = c;
         }

         // The body colour starts as the button background and changes on rollover. For example,
         // (40,40,40) has every channel below 128, so it is dark and goes through deriveColor with
         // 0.7. By contrast, (200,200,200) goes through adjustBrightness with 0.6.
         Color bgColor = source.getBackground();
         selected = model.isRollover();
         if (!altPath) {
            if (selected) {
               Color rolloverColor = bgColor;
               if (!altPath) {
                  if (isDarkColor(rolloverColor)) {
                     bgColor = deriveColor(bgColor, 0.7F);
                     if (altPath) {
                        rolloverColor = ColorUtils.adjustBrightness(bgColor, 0.6F);
                        bgColor = rolloverColor;
                     }
                  } else {
                     rolloverColor = ColorUtils.adjustBrightness(bgColor, 0.6F);
                     bgColor = rolloverColor;
                  }
               } else {
                  bgColor = rolloverColor;
               }
            }

            // The body fill needs both contentAreaFilled and isCustomPaintable, which is always
            // true here unless a subclass overrides it.
            selected = b.isContentAreaFilled();
         }

         if (!altPath) {
            if (selected) {
               selected = this.isCustomPaintable(c);
               if (!altPath) {
                  if (selected) {
                     this.paintSelectedFill(b, g2, bgColor);
                  }

                  selected = model.isSelected();
               }
            } else {
               selected = model.isSelected();
            }
         }
      }

      if (!altPath) {
         if (selected) {
            // Drawn whenever the ButtonModel reports selected, which covers toggled buttons in any
            // enabled state.
            this.paintPressedState(g2, b);
         }

         selected = b instanceof JButton;
      }

      if (!altPath) {
         if (!selected) {
            this.paint(g, c);
            return;
         }

         selected = ((JButton)b).isDefaultButton();
      }

      if (!altPath) {
         if (!selected) {
            this.paint(g, c);
            return;
         }

         selected = b.isEnabled();
      }

      // Focus ring around the enabled default button.
      if (selected) {
         g.setColor(ColorTheme.getInstance().getFocusColor());
         // This 3-pixel stroke is still set on g2 when paint runs afterwards.
         g2.setStroke(new BasicStroke(3.0F));
         strokeRoundRect(g, 1, 1, c.getWidth() - 2, c.getHeight() - 2);
      }

      // Metal's paint draws icon and text, and may call paintButtonPressed while the button is
      // armed and pressed; it runs last so labels sit above all fills.
      this.paint(g, c);
   }

   /**
    * Flat theme colour over the full rounded bounds; update uses it only for disabled buttons.
    */
   protected void paintNormalFill(Graphics g, JComponent c) {
      g.setColor(ColorTheme.getInstance().getNormalFillColor());
      fillRoundRect(g, 0, 0, c.getWidth(), c.getHeight());
   }

   /**
    * First fills the whole shape with bgColor, then overlays a gradient from getFillColor to the
    * matching gradient end, limited to the first 5/8 of the longer side. A button wider than tall
    * gets a vertical gradient over the top part; otherwise it gets a horizontal one over the left
    * part, and a square button takes the horizontal branch.
    */
   protected void paintSelectedFill(AbstractButton b, Graphics2D g2, Color bgColor) {
      boolean altPath = Flags.altPath;
      g2.setColor(bgColor);
      fillRoundRect(g2, 0, 0, b.getWidth(), b.getHeight());
      Color fillColor = this.getFillColor(b);
      Color endColor = b.getModel().isRollover() ? ROLLOVER_GRADIENT_END : GRADIENT_END;
      // clipRect only narrows the clip, so the saved clip is restored before the outline; without
      // this the outline would be cut to the gradient band.
      Shape clip = g2.getClip();
      gradient: {
         if (!altPath) {
            if (b.getWidth() > b.getHeight()) {
               // Integer arithmetic: for an 80x24 button, 24*5/8 = 120/8 = 15, so the gradient and
               // clip cover y 0 to 15.
               g2.setPaint(new GradientPaint(0.0F, 0.0F, fillColor, 0.0F, (float)(b.getHeight() * 5 / 8), endColor));
               g2.clipRect(0, 0, b.getWidth(), b.getHeight() * 5 / 8);
               fillRoundRect(g2, 0, 0, b.getWidth(), b.getHeight());
               if (!altPath) {
                  break gradient;
               }
            }

            g2.setPaint(new GradientPaint(0.0F, 0.0F, fillColor, (float)(b.getWidth() * 5 / 8), 0.0F, endColor));
            g2.clipRect(0, 0, b.getWidth() * 5 / 8, b.getHeight());
         }

         fillRoundRect(g2, 0, 0, b.getWidth(), b.getHeight());
      }

      g2.setClip(clip);
      if (!altPath) {
         if (!this.shouldRenderOutline(b)) {
            return;
         }

         g2.setColor(this.getBorderColor());
      }

      // The outline uses whatever stroke g2 already carries, since none is set here.
      strokeRoundRect(g2, 0, 0, b.getWidth(), b.getHeight());
   }

   /**
    * Overlay first, then outline, so the outline is drawn on top of the translucent fill.
    */
   protected void paintPressedState(Graphics2D g2, AbstractButton b) {
      this.paintButtonPressed(g2, b);
      this.paintButtonOutline(g2, b);
   }

   protected void paintButtonOutline(Graphics2D g2, AbstractButton b) {
      int width = b.getWidth();
      int height = b.getHeight();
      // A dark-gray-to-gray vertical gradient with a 2-pixel stroke; the stroke stays set on g2
      // afterwards.
      g2.setPaint(new GradientPaint(0.0F, 0.0F, Color.DARK_GRAY, 0.0F, (float)height, Color.GRAY));
      g2.setStroke(new BasicStroke(2.0F));
      strokeRoundRect(g2, 0, 0, width, height);
   }

   /**
    * Hook consulted by update before the body fill; returning false in a subclass suppresses it.
    */
   protected boolean isCustomPaintable(JComponent c) {
      return true;
   }

   protected Color getBorderColor() {
      return ColorTheme.getInstance().getOutlineColor();
   }

   /**
    * True when UIManager's "Button.renderButtonOutline" is true (getBoolean gives false for a
    * missing key). Otherwise it is true only when ColorUtils luminance of the background exceeds
    * 230, so 231 draws an outline and 230 does not.
    */
   protected boolean shouldRenderOutline(JComponent c) {
      boolean altPath = Flags.altPath;
      int value = UIManager.getBoolean("Button.renderButtonOutline") ? 1 : 0;
      if (!altPath) {
         if (value == 0) {
            value = ColorUtils.getLuminance(c.getBackground());
            if (altPath) {
               return value != 0;
            }

            if (value <= 230) {
               return false;
            }
         }

         value = 1;
      }

      return value != 0;
   }

   /**
    * True for a custom-painted CustomToggleButton or a selected ToggleMarker. A CustomToggleButton
    * that is not custom-painted still gets the ToggleMarker test, and every other button is false.
    */
   private static boolean isSpecialButton(AbstractButton b) {
      boolean altPath = Flags.altPath;
      boolean result = b instanceof CustomToggleButton;
      if (!altPath) {
         if (result) {
            result = ((CustomToggleButton)b).isCustomPainted();
            if (altPath) {
               return result;
            }

            if (result) {
               return true;
            }
         }

         result = b instanceof ToggleMarker;
      }

      if (!altPath) {
         if (!result) {
            return false;
         }

         result = ((ToggleMarker)b).isSelected();
      }

      if (altPath) {
         return result;
      }

      if (!result) {
         return false;
      }

      return true;
   }

   /**
    * Dark only when red, green and blue are each below 128: (127,0,127) is dark, while
    * (100,100,200) is not because blue is 200.
    */
   protected static boolean isDarkColor(Color color) {
      boolean altPath = Flags.altPath;
      int channel = color.getRed();
      int limit = 128;
      if (!altPath) {
         if (channel >= limit) {
            return false;
         }

         channel = color.getGreen();
         limit = 128;
      }

      if (!altPath) {
         if (channel >= limit) {
            return false;
         }

         channel = color.getBlue();
         if (altPath) {
            return channel != 0;
         }

         limit = 128;
      }

      if (channel < limit) {
         return true;
      }

      return false;
   }

   /**
    * Empty override suppresses Metal's focus rectangle; the only focus-related drawing left is the
    * default-button ring.
    */
   protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
   }

   /**
    * Reached from paintPressedState and also from Metal's paint while the button is armed and
    * pressed. Nothing is drawn in three cases: for the toolbar's active button when the
    * ClientContext2 window settings disable outlines, when the content area is not filled, or for
    * CustomToggleButton and ToggleMarker, which rely on paintRollover.
    */
   protected void paintButtonPressed(Graphics g, AbstractButton b) {
      boolean altPath = Flags.altPath;
      Window window = SwingUtilities.getWindowAncestor(b);
      boolean state = this.isToolbarButton(b);
      if (!altPath) {
         if (state) {
            state = window instanceof ClientContext2;
            if (!altPath) {
               if (state) {
                  state = ((ClientContext2)window).getContext().getSettings().isOutlineEnabled();
                  if (!altPath) {
                     if (!state) {
                        return;
                     }

                     state = b.isContentAreaFilled();
                  }
               } else {
                  state = b.isContentAreaFilled();
               }
            }
         } else {
            state = b.isContentAreaFilled();
         }
      }

      if (!altPath) {
         if (!state) {
            return;
         }

         state = b instanceof CustomToggleButton;
      }

      AbstractButton target;
      toggles: {
         if (!altPath) {
            if (state) {
               return;
            }

            target = b;
            if (altPath) {
               break toggles;
            }

            state = target instanceof ToggleMarker;
         }

         if (state) {
            return;
         }

         target = b;
      }

      // Overlay colours come from the background. (30,30,30) is dark, so base becomes
      // deriveColor(bg,0.7) and the end is base.brighter(). (220,220,220) is not, so base becomes
      // adjustBrightness(bg,0.9) and the end becomes adjustBrightness(base,0.5).
      Color baseColor = target.getBackground();
      Color adjustedColor = baseColor;
      Color endColor;
      if (!altPath) {
         if (isDarkColor(adjustedColor)) {
            baseColor = deriveColor(baseColor, 0.7F);
            endColor = baseColor.brighter();
            if (altPath) {
               baseColor = ColorUtils.adjustBrightness(baseColor, 0.9F);
               adjustedColor = ColorUtils.adjustBrightness(baseColor, 0.5F);
               endColor = adjustedColor;
            }
         } else {
            baseColor = ColorUtils.adjustBrightness(baseColor, 0.9F);
            adjustedColor = ColorUtils.adjustBrightness(baseColor, 0.5F);
            endColor = adjustedColor;
         }
      } else {
         endColor = adjustedColor;
      }

      // Both gradient ends get alpha 90 out of 255, so the body fill beneath stays visible.
      int alpha = 90;
      int w = b.getWidth();
      int h = b.getHeight();
      GradientPaint gradient = new GradientPaint(
         0.0F, 0.0F, ColorUtils.withAlpha(baseColor, alpha), (float)w, (float)h, ColorUtils.withAlpha(endColor, alpha)
      );
      ((Graphics2D)g).setPaint(gradient);
      // The fill covers x from 1 to w and y from 0 to h-1, one pixel short of the full bounds on
      // the left and bottom.
      fillRoundRect(g, 1, 0, w - 1, h - 1);
      // Unlike update, this ring is drawn for any default JButton, without checking whether it is
      // enabled.
      boolean isDefault = b instanceof JButton;
      if (!altPath) {
         if (!isDefault) {
            return;
         }

         isDefault = ((JButton)b).isDefaultButton();
      }

      if (isDefault) {
         g.setColor(ColorTheme.getInstance().getFocusColor());
         ((Graphics2D)g).setStroke(new BasicStroke(3.0F));
         strokeRoundRect(g, 1, 1, w - 2, h - 2);
      }
   }

   protected boolean isToolbarButton(AbstractButton b) {
      // True only when a ToolbarWidget ancestor exists and its active button is this exact button.
      ToolbarWidget toolbar = (ToolbarWidget)SwingUtilities.getAncestorOfClass(ToolbarWidget.class, b);
      boolean altPath = Flags.altPath;
      if (!altPath) {
         if (toolbar == null) {
            return false;
         }
      }

      if (toolbar.getActiveButton() == b) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Does nothing when the content area is not filled. While hovered it uses the flat theme
    * rollover colour; otherwise it uses a vertical gradient from the pressed colour at the top to
    * the rollover colour at the bottom. In both cases a black 1-pixel outline follows.
    */
   protected void paintRollover(Graphics2D g2, AbstractButton b) {
      boolean altPath = Flags.altPath;
      int contentAreaFilled = b.isContentAreaFilled() ? 1 : 0;
      if (!altPath) {
         if (contentAreaFilled == 0) {
            return;
         }

         // Works on a copy, so the colour, stroke and final dispose affect only the copy and not
         // update's graphics.
         g2 = (Graphics2D)g2.create();
         // The same variable now holds the width used below.
         contentAreaFilled = b.getWidth();
      }

      int width = contentAreaFilled;
      int height = b.getHeight();
      fill: {
         gradient: {
            if (!altPath) {
               if (!b.getModel().isRollover()) {
                  break gradient;
               }

               g2.setColor(ColorTheme.getInstance().getRolloverColor());
            }

            if (!altPath) {
               break fill;
            }
         }

         g2.setPaint(
            new GradientPaint(
               0.0F,
               0.0F,
               ColorTheme.getInstance().getPressedColor(),
               0.0F,
               (float)height,
               ColorTheme.getInstance().getRolloverColor()
            )
         );
      }

      // The fill is one pixel narrower and shorter than the outline stroked next.
      fillRoundRect(g2, 0, 0, width - 1, height - 1);
      g2.setColor(Color.BLACK);
      g2.setStroke(new BasicStroke(1.0F));
      strokeRoundRect(g2, 0, 0, width, height);
      g2.dispose();
   }

   /**
    * Normalizes, scales brightness by factor, then normalizes again; update and paintButtonPressed
    * pass 0.7 for dark backgrounds.
    */
   protected static Color deriveColor(Color color, float factor) {
      return ColorUtils.normalize(ColorUtils.adjustBrightness(ColorUtils.normalize(color), factor));
   }

   protected Color getFillColor(AbstractButton b) {
      // ROLLOVER_FILL while hovered, otherwise FILL; paintSelectedFill uses it as the gradient
      // start.
      return b.getModel().isRollover() ? ROLLOVER_FILL : FILL;
   }

   static {
      // Only the first border adds insets (1 top, 9 left, 2 bottom, 9 right); the other three are
      // empty borders.
      buttonBorder = new MultiBorder(
         BorderFactory.createEmptyBorder(1, 9, 2, 9),
         BorderFactory.createEmptyBorder(),
         BorderFactory.createEmptyBorder(),
         BorderFactory.createEmptyBorder()
      );
   }
}
