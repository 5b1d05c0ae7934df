package trader.common.data;

import java.util.Arrays;
import java.util.List;

/**
 * One entry of a contract list: an exchange, with the currency traded there and the security type
 * of the list's contracts. Read from a token "EXCHANGE", "EXCHANGE/CURRENCY", a trailing '*' marking
 * a restricted entry (kept for combos only) and a leading '-' an exchange left out of the list.
 */
public class ExchangeSpec {
   /** the smart route, put first where an entry routes through ISE */
   public static final ExchangeSpec DEFAULT_ENTRY = new ExchangeSpec("SMART", null, null, false, false);

   /** the options exchanges run by ISE, whose orders route through it */
   private static final List ISE_FAMILY = Arrays.asList(new String[] {"GEMINI", "MERCURY"});

   private final String exchange;
   private final String currency;
   private final String secType;
   private final boolean restricted;
   private final boolean excluded;

   private ExchangeSpec(String exchange, String currency, String secType, boolean restricted, boolean excluded) {
      this.exchange = exchange;
      this.currency = currency;
      this.secType = secType;
      this.restricted = restricted;
      this.excluded = excluded;
   }

   /**
    * An entry built this way has no currency and is neither restricted nor excluded.
    */
   public ExchangeSpec(String exchange, String secType) {
      this(exchange, null, secType, false, false);
   }

   /** the entry of the token, or null for a token naming no exchange */
   public static ExchangeSpec parse(String token) {
      // A null token throws a NullPointerException here.
      String text = token.trim();
      // The '-' is stripped before the '*' is checked, so "-ABC/EUR*" gives exchange ABC and
      // currency EUR, restricted and excluded. The '*' must come last.
      boolean excluded = text.startsWith("-");
      if (excluded)
         text = text.substring(1);
      boolean restricted = text.endsWith("*");
      if (restricted)
         text = text.substring(0, text.length() - 1);
      int slash = text.indexOf('/');
      String exchange = (slash < 0 ? text : text.substring(0, slash)).trim();
      String currency = slash < 0 ? null : text.substring(slash + 1).trim();
      // A token of only "-", "*" or "/EUR" names no exchange.
      if (exchange.length() == 0)
         return null;
      // An empty currency after the slash ("ABC/") is kept as null, so toString prints only "ABC".
      return new ExchangeSpec(exchange, currency == null || currency.length() == 0 ? null : currency, null, restricted, excluded);
   }

   public String getExchange() {
      return exchange;
   }

   public String getCurrency() {
      return currency;
   }

   public String getSecType() {
      return secType;
   }

   public boolean isRestricted() {
      return restricted;
   }

   public boolean isExcluded() {
      return excluded;
   }

   /** whether orders on the exchange route through ISE */
   public boolean impliesIse() {
      // The exchange is upper-cased first, so "gemini" matches; the list's names must stay upper
      // case.
      return ISE_FAMILY.contains(exchange.toUpperCase());
   }

   @Override
   public String toString() {
      return currency == null ? exchange : exchange + "/" + currency;
   }
}
