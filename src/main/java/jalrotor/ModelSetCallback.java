package jalrotor;

import java.util.HashSet;
import java.util.Set;

import jalrotor.models.ModelsCallback;

/**
 * The models of a model code, added to those of the account before they are applied; then the task
 * waiting on them runs.
 */
class ModelSetCallback implements ModelsCallback {
    final ModelCallback owner;
    final Set accountModels;

    ModelSetCallback(ModelCallback owner, Set accountModels) {
        this.owner = owner;
        this.accountModels = accountModels;
    }

    public void onModels(String modelCode, Set models) {
        // A new set is built, so the account's own set is left unchanged. Models present in both
        // sets appear once.
        Set all = new HashSet(accountModels);
        all.addAll(models);
        AccountManager.applyModels(owner.manager, owner.spec, all);
        // The waiting task runs only after the combined models have been applied.
        owner.callback.run();
    }
}
