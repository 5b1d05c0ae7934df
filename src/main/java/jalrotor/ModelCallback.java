package jalrotor;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelsCallback;

import java.util.Set;

import jutils.Log;

class ModelCallback implements ModelsCallback {

    final AccountSpec spec;
    final Runnable callback;
    final AccountManager manager;

    ModelCallback(AccountManager manager, AccountSpec spec, Runnable callback) {
        this.manager = manager;
        this.spec = spec;
        this.callback = callback;
    }

    /**
     * With a model code that passes Log.hasText, models are requested for that code and callback
     * is not run here. Otherwise the loaded models are applied and callback runs.
     */
    public void onModels(String account, Set models) {
        String modelCode = AccountSelectionPanel.getModelCode(spec);
        if (!AccountColumn.compactMode) {
            if (Log.hasText(modelCode)) {
                AccountSelectionPanel.getModelService().loadModels(
                    modelCode,
                    new ModelSetCallback(this, models));
                return;
            }
            AccountManager.applyModels(manager, spec, models);
        }
        callback.run();
    }
}
