package rallero;

/**
 * A data subscription of a window. The news contracts of one that is a news page are narrowed to
 * the lines the page names.
 */
public interface Subscription {
}
