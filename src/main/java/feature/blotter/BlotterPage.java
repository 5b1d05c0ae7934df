package feature.blotter;

/**
 * A page showing the order blotter; its rows are orders, so it takes no ticker import or export.
 */
public interface BlotterPage {
}
