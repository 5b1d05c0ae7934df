package ia.dependency;

/**
 * The risk tools' hold on the orders they follow.
 */
public class OrderDependency extends Dependency {
}
