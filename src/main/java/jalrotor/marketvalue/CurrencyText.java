package jalrotor.marketvalue;

/**
 * The currency text of a market value row as it is shown: without surrounding blanks and in
 * capitals; no currency gives an empty text.
 */
class CurrencyText
{

   private CurrencyText()
   {
   }

   static String normalize(String text)
   {
      // For example, " usd " becomes "USD".
      return text == null ? "" : text.trim().toUpperCase();
   }
}
