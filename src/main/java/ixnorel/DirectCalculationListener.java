/*
 * When a model session becomes available, attaches a completion task in direct calculation mode
 * for the owner's entity. The same task is also scheduled with ThreadMonitor at 5000, and its run
 * unregisters it.
 */
package ixnorel;

import jclient.ModelSessionListener;

import optionmodel.EquityOptionModel.CalculationMode;
import optionmodel.ModelSession;

import obtator.jutils.thread.ThreadMonitor;

class DirectCalculationListener implements ModelSessionListener
{
    final OptionCalculationRequest owner;

    DirectCalculationListener(OptionCalculationRequest owner)
    {
        this.owner = owner;
    }

    public void onSession(ModelSession iv) {
        ModelCompletionTask done = new ModelCompletionTask(owner.entity, iv);
        ThreadMonitor.schedule(5000, done);
        iv.addListener(done, CalculationMode.DIRECT);
    }
}
