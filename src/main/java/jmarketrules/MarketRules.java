package jmarketrules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import jclient.Cell;

/** The price rule that applies to an order's contract, used to show its prices. */
public class MarketRules {
  /** The locale sizes and prices are shown in */
  public static Locale locale = Locale.getDefault();

  private final MarketRule rule;

  public MarketRules(MarketRule rule) {
    this.rule = rule;
  }

  public MarketRule getRule() {
    return rule;
  }

  /** The price rounded to the nearest increment at that price; as it is without a rule, or when unknown (Double.MAX_VALUE) */
  public double roundPrice(double price) {
    // With no rule, or with Double.MAX_VALUE (unknown), the price passes through unchanged.
    if (rule == null || price == Double.MAX_VALUE) {
      return price;
    }
    double inc = rule.getIncrement(price);
    // A zero or negative increment would break the division, so the price is left as it is.
    if (inc <= 0) {
      return price;
    }
    // The price goes to the nearest multiple, then to the increment's decimals to drop float
    // noise: 1.2345 at 0.01 gives 123 * 0.01 = 1.23.
    return java.math.BigDecimal.valueOf(Math.round(price / inc) * inc)
        .setScale(rule.getPrecision(price), java.math.RoundingMode.HALF_UP).doubleValue();
  }

  /** A monetary value, with the decimals the rule gives that value */
  public String formatValue(double value) {
    return format(value, null);
  }

  /** The price with as many decimals as the increment at that price has; as it is for a contract without a rule */
  public String format(double value, Cell cell) {
    // The scale comes from the increment at the value itself: 1.5 at 0.01 gives "1.50", and
    // without a rule "1.5".
    return rule == null ? BigDecimal.valueOf(value).toPlainString() : BigDecimal.valueOf(value).setScale(rule.getPrecision(value), RoundingMode.HALF_UP)
        .toPlainString();
  }

  /**
   * The typed price. Unreadable or empty text gives Double.MAX_VALUE ("not set") when lenient;
   * otherwise it throws NumberFormatException.
   */
  public double parse(String text, Cell cell, boolean lenient) {
    double value = jutils.NumberParser.parseDouble(text);
    // Only Double.MAX_VALUE counts as no price, and a strict caller gets NumberFormatException for
    // it.
    if (value == Double.MAX_VALUE && !lenient) {
      throw new NumberFormatException("not a price: " + text);
    }
    return value;
  }

  /**
   * This is false until set, so sizes are typed as quantities by default.
   */
  private boolean cashQuantity;

  /** Whether sizes are typed as a cash amount rather than a quantity (forex) */
  public boolean isCashQuantity() {
    return cashQuantity;
  }

  public void setCashQuantity(boolean cashQuantity) {
    this.cashQuantity = cashQuantity;
  }
}
