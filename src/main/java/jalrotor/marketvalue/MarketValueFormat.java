package jalrotor.marketvalue;

import jalrotor.NumberFormatUtil;

/**
 * Formats market values for export; an unset value is an empty string.
 */
public class MarketValueFormat
{

   /** Numbers get the display format, other text is kept */
   public static String formatValue(String text)
   {
      // A null value exports as an empty cell, not as "null".
      return text == null ? "" : NumberFormatUtil.formatOrKeep( text );
   }

   public static String formatText(String text)
   {
      // Text columns keep their text as is; null becomes empty.
      return text == null ? "" : text;
   }
}
