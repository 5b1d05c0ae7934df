package obtator.trader.common.traverse;

/**
 * The part of a page the keyboard moves through: the option chain's selectors, say.
 */
public enum TraverseScope {
    CHAIN
}
