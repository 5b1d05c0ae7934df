package obtator.jutils;

import java.awt.Color;

public class ColorUtils {

   /**
    * Mixes ratio of target into color: 0 keeps color, 1 gives target.
    */
   public static Color blend( Color color, Color target, float ratio) {
      // A linear mix per channel: red 200 blended with 0 at ratio 0.25 gives 150. The alpha of
      // color is kept.
      float keep = 1f - ratio;
      return new Color(
         clamp( Math.round( color.getRed() * keep + target.getRed() * ratio)),
         clamp( Math.round( color.getGreen() * keep + target.getGreen() * ratio)),
         clamp( Math.round( color.getBlue() * keep + target.getBlue() * ratio)),
         color.getAlpha());
   }

   /**
    * Mixes color and target half and half.
    */
   public static Color blend( Color color, Color target) {
      return blend( color, target, 0.5f);
   }

   /**
    * Multiplies each channel by factor, keeping the alpha.
    */
   public static Color scale( Color color, float factor) {
      // A factor above 1 can push a channel past 255, and clamp caps it; 0.7 on 200 gives 140.
      return new Color(
         clamp( Math.round( color.getRed() * factor)),
         clamp( Math.round( color.getGreen() * factor)),
         clamp( Math.round( color.getBlue() * factor)),
         color.getAlpha());
   }

   /**
    * Each channel becomes offset + channel * scale / 255, so (0, 255) keeps the colour and a
    * larger offset lightens it.
    */
   public static Color adjust( Color color, int offset, int scale) {
      // Integer division: offset 64 and scale 191 turn 255 into 64 + 191 = 255, and 0 into 64.
      return new Color(
         clamp( offset + color.getRed() * scale / 255),
         clamp( offset + color.getGreen() * scale / 255),
         clamp( offset + color.getBlue() * scale / 255),
         color.getAlpha());
   }

   public static Color withAlpha( Color color, int alpha) {
      return new Color( color.getRed(), color.getGreen(), color.getBlue(), clamp( alpha));
   }

   /**
    * Sets the HSB brightness to factor times its current value.
    */
   public static Color adjustBrightness( Color color, float factor) {
      float[] hsb = Color.RGBtoHSB( color.getRed(), color.getGreen(), color.getBlue(), null);
      // Brightness is kept within 0 to 1, so a large factor stops at full brightness.
      float b = Math.min( 1f, Math.max( 0f, hsb[2] * factor));
      Color c = Color.getHSBColor( hsb[0], hsb[1], b);
      // getHSBColor gives an opaque colour, so the original alpha is put back here.
      return new Color( c.getRed(), c.getGreen(), c.getBlue(), color.getAlpha());
   }

   /**
    * A plain opaque java.awt.Color of the same RGB (drops UI-resource and alpha).
    */
   public static Color normalize( Color color) {
      // The 24-bit mask drops the alpha, and the one-argument constructor makes the colour opaque.
      return color == null ? null : new Color( color.getRGB() & 0xFFFFFF);
   }

   /**
    * Perceived brightness, 0 to 255.
    */
   public static int getLuminance( Color color) {
      // Weighted sum of the channels: white gives 255 and pure green 150.
      return (int)Math.round( 0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue());
   }

   /**
    * True when the two colours' luminances are less than 40 apart.
    */
   public static boolean hasLowContrast( Color fg, Color bg) {
      if( fg == null || bg == null) {
         return false;
      }
      // For example, luminances 100 and 130 are 30 apart, which counts as low contrast.
      return Math.abs( getLuminance( fg) - getLuminance( bg)) < 40;
   }

   /**
    * Black for a light colour, white for a dark one.
    */
   public static Color getContrastColor( Color color) {
      return getLuminance( color) >= 128 ? Color.BLACK : Color.WHITE;
   }

   /**
    * A darker shade of the colour, for lines and edges drawn on it.
    */
   public static Color shade( Color color) {
      return scale( color, 0.7f);
   }

   /**
    * A lighter tint of the colour, a third of the way to white.
    */
   public static Color tint( Color color) {
      return blend( color, Color.WHITE, 0.33f);
   }

   private static int clamp( int v) {
      return Math.max( 0, Math.min( 255, v));
   }

   /**
    * The colour of a highlighted cell drawn on this colour: a dark colour is lightened, a light
    * one darkened, so the highlight shows on either.
    */
   public static Color highlight( Color color) {
      // This uses the same 128 split as getContrastColor: a light colour is scaled to 80%, a dark
      // one moved 30% towards white.
      return getLuminance( color) >= 128 ? scale( color, 0.8f) : blend( color, Color.WHITE, 0.3f);
   }

   /** the colour as HTML writes it: #rrggbb */
   public static String toHtmlColor( Color color) {
      // %02x pads each channel to two lowercase hex digits; the alpha is left out.
      return String.format( "#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
   }

   /** whether the colours lie so close that one does not stand out against the other */
   public static boolean isSimilar( Color a, Color b) {
      int dr = a.getRed() - b.getRed();
      int dg = a.getGreen() - b.getGreen();
      int db = a.getBlue() - b.getBlue();
      // The squared RGB distance must be under 400: colours 10 apart on every channel give 300 and
      // count as similar.
      return dr * dr + dg * dg + db * db < 20 * 20;
   }
}
