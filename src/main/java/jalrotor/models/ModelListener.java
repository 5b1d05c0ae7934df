package jalrotor.models;

import java.util.Set;

/**
 * Told when the models of an account change: the set holds the models the account has now. It
 * takes the models an account's request for them returns.
 */
public interface ModelListener extends ModelsCallback {
    void onModelsChanged(String account, Set changed);

    /**
     * A model answer arrives as a change notice carrying the account's full set of models.
     */
    default void onModels(String account, Set models) {
        onModelsChanged(account, models);
    }
}
