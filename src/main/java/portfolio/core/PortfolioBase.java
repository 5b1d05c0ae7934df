package portfolio.core;

import jalrotor.PortfolioType;

/**
 * A portfolio of one type, with the listeners that hear of its changes.
 */
abstract class PortfolioBase
{
  private final PortfolioType type;
  /**
   * Each portfolio gets its own list, made with it and never replaced.
   */
  private final PortfolioListeners listeners = new PortfolioListeners();

  PortfolioBase(PortfolioType type) {
    this.type = type;
  }

  PortfolioType getType()
  {
    return type;
  }

  PortfolioListeners getListeners()
  {
    return listeners;
  }
}
