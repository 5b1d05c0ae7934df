package jalrotor.models;

import java.util.Set;

/**
 * Told when the models of an account change: the set holds the models the account has now.
 */
public interface ModelListener {
    void onModelsChanged(String account, Set changed);
}
