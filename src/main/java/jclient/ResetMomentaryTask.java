/*
 * Runnable that sets the holder's momentary type back to NONE, so the reset can be deferred.
 */
package jclient;

class ResetMomentaryTask implements Runnable {

    final MomentaryStateHolder holder;

    ResetMomentaryTask(MomentaryStateHolder holder) {
        this.holder = holder;
    }

    public void run() {
        MomentaryStateHolder.setMomentaryType(holder, RecObservable.MomentarilyType.NONE);
    }
}
