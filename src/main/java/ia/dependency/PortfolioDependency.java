package ia.dependency;

/**
 * The risk tools' hold on the positions of the portfolios they follow.
 */
public class PortfolioDependency extends Dependency {
}
