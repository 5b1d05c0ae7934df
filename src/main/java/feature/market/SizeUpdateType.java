package feature.market;

/**
 * How a size shown in a cell moved at its last update: up, down, or not at all.
 */
public enum SizeUpdateType {
    UP,
    DOWN,
    /**
     * Also the state after an unknown size on either side.
     */
    NONE
}
