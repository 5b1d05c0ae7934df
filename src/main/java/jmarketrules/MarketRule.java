package jmarketrules;

/**
 * Price increments of a market: from each low edge up, prices move by the increment given for it.
 */
public class MarketRule {
  private final int id;
  private final double[] lowEdges;
  private final double[] increments;

  /** lowEdges rise; increments[i] applies from lowEdges[i] up */
  /** the decimals a price or value is shown with when no rule gives its own */
  public static final int DEFAULT_PRECISION = 2;

  /**
   * The arrays are kept as given. Both need at least one entry, since increments[0] is read, and
   * increments must be at least as long as lowEdges.
   */
  public MarketRule(int id, double[] lowEdges, double[] increments) {
    this.id = id;
    this.lowEdges = lowEdges;
    this.increments = increments;
  }

  public int getId() {
    return id;
  }

  /**
   * Later edges overwrite earlier ones, so with rising edges the last edge not above |price| wins.
   * With edges {0, 1} and increments {0.0001, 0.01}, 0.5 gives 0.0001 and 2 gives 0.01. A price
   * below every edge gets increments[0].
   */
  public double getIncrement(double price) {
    double inc = increments[0];
    for (int i = 0; i < lowEdges.length; i++) {
      if (Math.abs(price) >= lowEdges[i]) {
        inc = increments[i];
      }
    }
    return inc;
  }

  /** Number of decimals the increment at this price needs */
  public int getPrecision(double price) {
    // Trailing zeros are stripped first: an increment of 0.25 gives 2 decimals, 0.050 gives 2, and
    // 5 gives 0.
    String s = java.math.BigDecimal.valueOf(getIncrement(price)).stripTrailingZeros().toPlainString();
    int dot = s.indexOf('.');
    return dot < 0 ? 0 : s.length() - dot - 1;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MarketRule " + id + ":");
    for (int i = 0; i < lowEdges.length; i++) {
      sb.append(' ').append(lowEdges[i]).append('+').append(increments[i]);
    }
    return sb.toString();
  }

  // --- display of prices by the rule (position rows)

  /**
   * Prices of a rule whose smallest increment is a binary fraction finer than a quarter (1/8,
   * 1/16, 1/32, 1/64, ...) are shown as the whole and the count of increments: 99.5 at 1/32 is
   * "99'16".
   */
  public boolean hasCustomFormat() {
    // 1/increments[0] must be a whole power of two of at least 8. 0.03125 gives 32, which is true.
    // 0.25 gives 4, and 0.1 gives 10, which are both false. Only the first increment is tested.
    double fraction = 1 / increments[0];
    return fraction >= 8 && fraction == Math.rint(fraction) && Long.bitCount((long) fraction) == 1;
  }

  public String format(double price) {
    double whole = Math.floor(price);
    // The ticks are counted in the first increment. At 1/32, 99.5 has whole part 99 and 0.5 /
    // 0.03125 = 16 ticks, which gives "99'16".
    long ticks = Math.round((price - whole) / increments[0]);
    return (long) whole + "'" + ticks;
  }

  /** what prices are multiplied by for display; this rule's are shown as quoted */
  public double getMagnifier() {
    // A magnifier of 1 leaves the displayed value equal to the quoted price.
    return 1;
  }

  /**
   * The price the given number of increments away from the text's price, written with the
   * increment's decimals; null when the text is no price.
   */
  public String step(String text, int steps) {
    double price;
    try {
      price = Double.parseDouble(text);
    } catch (NumberFormatException e) {
      return null;
    }
    // Stepping down uses the increment just below the price, so at an edge it moves by the finer
    // lower one. With edges {0, 1} and increments {0.0001, 0.01}, from 1 up is 0.01, but down
    // looks at 0.995 and uses 0.0001. All steps use that one increment, even across an edge.
    double next = price + steps * getIncrement(steps < 0 ? price - getIncrement(price) / 2 : price);
    // Rounding to the increment's decimals hides floating noise such as 0.30000000000000004.
    return java.math.BigDecimal.valueOf(next).setScale(getPrecision(next), java.math.RoundingMode.HALF_UP).toPlainString();
  }

  /** How many prices a price list offers on each side of the current price */
  private static final int CHOICES_EACH_SIDE = 5;

  /**
   * The prices a price editor offers around the price, an increment apart, highest first; the
   * price itself is among them. No price set gives none.
   */
  public String[] getPriceChoices(double price, jclient.Cell cell, jclient.OrderDefaults defaults, PriceMode mode) {
    java.util.List<String> choices = new java.util.ArrayList<String>();
    // Double.MAX_VALUE and NaN mean no price set.
    if (price == Double.MAX_VALUE || Double.isNaN(price)) {
      return new String[0];
    }
    // The current price is put on its increment's decimals so that it prints like its neighbours.
    String text = java.math.BigDecimal.valueOf(price).setScale(getPrecision(price), java.math.RoundingMode.HALF_UP).toPlainString();
    // The steps run from +5 down to -5: highest first, eleven choices at most, with the price in
    // the middle.
    for (int steps = CHOICES_EACH_SIDE; steps >= -CHOICES_EACH_SIDE; steps--) {
      String choice = steps == 0 ? text : step(text, steps);
      // Choices at or below zero are dropped, so near zero fewer prices lie below, and a price of
      // zero or less is itself left out.
      if (choice != null && Double.parseDouble(choice) > 0) {
        choices.add(choice);
      }
    }
    return choices.toArray(new String[choices.size()]);
  }

  /**
   * The typed price; it must be a number above zero and, when strict, a whole number of the
   * increment at that price. Text that is no number throws NumberFormatException.
   */
  public double parsePrice(String text, jclient.Contract contract, boolean strict) throws trader.common.ScanException {
    // Surrounding spaces are allowed, and null text throws NullPointerException from trim.
    double price = Double.parseDouble(text.trim());
    // Zero and negative prices are rejected whether strict or not.
    if (price <= 0) {
      throw new trader.common.ScanException(trader.common.tag.DefaultLocationTag.INVALID_PRICE.format(new String[] {text}));
    }
    if (strict) {
      // The 1e-6 tick tolerance absorbs floating error, since 1.23 / 0.01 is not exactly 123.
      // 1.235 at 0.01 is 123.5 ticks and fails.
      double ticks = price / getIncrement(price);
      if (Math.abs(ticks - Math.rint(ticks)) > 1e-6) {
        throw new trader.common.ScanException(trader.common.tag.DefaultLocationTag.INVALID_PRICE.format(new String[] {text}));
      }
    }
    return price;
  }

  /** Rejects a price that is not above zero or not a whole number of the increment at that price. */
  public void checkPrice(double price, java.awt.Component parent) throws trader.common.ScanException {
    // This is the same test as a strict parsePrice, for a price already parsed.
    double ticks = price / getIncrement(price);
    if (price <= 0 || Math.abs(ticks - Math.rint(ticks)) > 1e-6) {
      throw new trader.common.ScanException(trader.common.tag.DefaultLocationTag.INVALID_PRICE.format(new String[] {String.valueOf(price)}));
    }
  }

  /** the whole units a quantity worked out from a value buys: it is rounded down */
  public double convertQuantity(double quantity) {
    // The 1e-9 lets a quotient such as 2.9999999999 from floating division count as 3, while 2.5
    // still gives 2.
    return Math.floor(quantity + 1e-9);
  }

    /**
     * The quantity a size typed in the contract's displayed units stands for.
     *
     * @throws trader.common.ScanException if the text is no whole number of units.
     */
    public static int parseSize(String text, jclient.Contract contract) throws trader.common.ScanException {
        try {
            // The size is converted from displayed units first, then rounded to the nearest whole.
            // Null text throws NullPointerException, not ScanException.
            return (int) Math.round(contract.getSizeSettings().toQuantity(Double.parseDouble(text.trim())));
        } catch (NumberFormatException e) {
            throw new trader.common.ScanException("Invalid_size");
        }
    }
}
