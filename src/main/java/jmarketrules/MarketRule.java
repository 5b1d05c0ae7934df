package jmarketrules;

/**
 * Price increments of a market: from each low edge up, prices move by the increment given for it.
 */
public class MarketRule {
  private final int id;
  private final double[] lowEdges;
  private final double[] increments;

  /** lowEdges rise; increments[i] applies from lowEdges[i] up */
  public MarketRule(int id, double[] lowEdges, double[] increments) {
    this.id = id;
    this.lowEdges = lowEdges;
    this.increments = increments;
  }

  public int getId() {
    return id;
  }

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
}
