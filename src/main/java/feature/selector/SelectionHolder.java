package feature.selector;

/**
 * Identifies one selection scope: components registered under the same holder are enabled and
 * shown together as their features are selected.
 */
public class SelectionHolder {
}
