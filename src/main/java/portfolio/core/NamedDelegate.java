/*
 * PortfolioBase that keeps its own type and name but forwards getListeners to a wrapped portfolio,
 * so both share one listener object.
 */
package portfolio.core;

import jalrotor.PortfolioType;

final class NamedDelegate extends PortfolioBase
{
  private final String name;
  private final PortfolioBase delegate;

  @Override
  PortfolioListeners getListeners()
  {
    return this.delegate.getListeners();
  }

  NamedDelegate(PortfolioType type, String name, PortfolioBase delegate) {
    super(type);
    this.name = name;
    this.delegate = delegate;
  }
}
