package ia.dependency;

/**
 * The risk tools' hold on the market data they follow.
 */
public class MarketDependency extends Dependency {
}
