package portfolio.core;

import java.util.List;

import jalrotor.defaults.AccountSpec;

/**
 * Told when the positions of an account start to load, and given them once they are all in.
 */
public interface UpdateListener {
    void onExpectPositions(AccountSpec account);

    void onPositions(List positions);
}
