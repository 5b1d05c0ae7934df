package ia.dependency;

/**
 * The risk tools' hold on the quotes they follow.
 */
public class QuoteDependency extends Dependency {
}
