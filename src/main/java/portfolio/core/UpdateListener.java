package portfolio.core;

import java.util.List;

import jalrotor.defaults.AccountSpec;

/**
 * Told when the positions of an account start to load, and given them once they are all in.
 */
public interface UpdateListener {
    /** a listener of the positions' updates alone is not told of their loading */
    default void onExpectPositions(AccountSpec account) {
        // Forwards to onSpec, as onPositions forwards to onList, so overriding either name of a
        // pair is enough.
        onSpec(account);
    }

    default void onPositions(List positions) {
        onList(positions);
    }

    /** Told the currency positions of an update as they come. */
    default void onUpdate(jfix.PositionUpdateBatch update) {
    }

    default void onSpec(AccountSpec account) {
    }

    default void onList(List positions) {
    }
}
