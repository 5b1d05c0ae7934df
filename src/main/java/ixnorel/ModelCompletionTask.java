/*
 * Waits on a model session for the first usable value of the owner's model and tick type, sends it
 * once to the owner's connection, then unregisters itself. The AtomicFlag guards that single send.
 * run lets a scheduled timer unregister the task even if no value ever arrives.
 */
package ixnorel;

import jccp.MarketDataType;

import jutils.thread.AtomicFlag;

import optionmodel.ModelData;
import optionmodel.ModelListener;
import optionmodel.ModelSession;
import optionmodel.ModelUpdate;

/**
 * Detects and reports completion of model processing trigged by top.
 */
class ModelCompletionTask implements ModelListener, Runnable
{
    private final ModelSession model;
    private final AtomicFlag done;
    final OptionModelValueRequest owner;

    public boolean acceptsType(MarketDataType type) {
        return type == MarketDataType.TOP;
    }

    public ModelCompletionTask(OptionModelValueRequest owner, ModelSession iv)
    {
        this.owner = owner;
        done = new AtomicFlag();
        model = iv;
    }

    public void onModelUpdate(ModelUpdate modelUpdate)
    {
        ModelData data = model.getData();
        // Missing data, or a value equal to Double.MAX_VALUE, counts as not yet available, so the
        // listener keeps waiting for the next update.
        double value = data == null ?
            Double.MAX_VALUE :
            model.getData().getValue(OptionModelValueRequest.getModel(owner),
                    OptionModelValueRequest.getTickType(owner));

        if (value != Double.MAX_VALUE) {
            if (done.trySet(true)) {
                owner.connection.sendModelValue(owner.getRequestId(), value, 
                        OptionModelValueRequest.getModel(owner), OptionModelValueRequest.getTickType(owner));
                onDone();
            }
        }
    }
    
    public void run()
    {
        onDone();
    }
    
    private void onDone()
    {
        // Setting the flag here also blocks any later send once the timer run has fired first.
        done.trySet(true);
        model.removeListener(this);
    }
}
