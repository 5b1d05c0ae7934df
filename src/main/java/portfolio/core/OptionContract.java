/*
 * Mutable holder for an option's security type, strike, amount multiplier and rule key evRule,
 * with a readable toString.
 */
package portfolio.core;

import feature.evrule.RuleKey;

import jfix.Contract2;

public class OptionContract
{
  private RuleKey evRule;
  private Contract2 secType;
  private double strike;
  /**
   * Defaults to 1.0 and has no setter, so only the constructors set it.
   */
  private double amountMultiplier = 1.0D;

  public RuleKey getEvRule()
  {
    return this.evRule; } 
  public Contract2 getSecType() { return this.secType; } 
  public double getStrike() { return this.strike; } 
  public double getAmountMultiplier() { return this.amountMultiplier; }

  public void setEvRule(RuleKey evKey)
  {
    this.evRule = evKey;
  }

  public void setSecType(Contract2 secType) {
    this.secType = secType;
  }

  public void setStrike(double strike) {
    this.strike = strike;
  }

  public OptionContract()
  {
    // The no-argument form uses Double.MAX_VALUE as the strike, with the default type, a
    // multiplier of 1 and an empty rule key.
    this(Contract2.DEFAULT, 
      1.7976931348623157E+308D, 1.0D, RuleKey.EMPTY);
  }

  public OptionContract(Contract2 secType, double strike, double amountMultiplier, RuleKey evRule)
  {
    this.secType = secType;
    this.strike = strike;
    this.amountMultiplier = amountMultiplier;
    this.evRule = evRule;
  }

  public String toString()
  {
    return 
      "secType=" + 
      this.secType + 
      ", strike=" + 
      this.strike + 
      ", amountMultiplier=" + 
      this.amountMultiplier + 
      ", evRule=" + 
      this.evRule;
  }
}
