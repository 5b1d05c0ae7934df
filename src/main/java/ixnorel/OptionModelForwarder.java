/*
 * Hands each model session it is notified of to the owning top-data subscription, which requests a
 * calculation for it.
 */
package ixnorel;

import jclient.ModelSessionListener;

import optionmodel.ModelSession;

class OptionModelForwarder implements ModelSessionListener
{
    final TopDataSubscription owner;

    OptionModelForwarder(TopDataSubscription owner)
    {
        this.owner = owner;
    }

    public void onSession(ModelSession iv) {
        TopDataSubscription.requestCalculationFor(owner, iv);
    }
}
