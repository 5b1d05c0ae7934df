/*
 * Tracks covariance replies for every position of a RiskModel. start records the time, sets a
 * countdown to the position count and asks the session CovarianceStore for the positions' conids.
 * Each ready or failed reply marks the model dirty and decrements the countdown. At zero,
 * onAllReady detaches from the store and either refreshes an initialized model or creates and
 * starts a RiskCalculator. Replies that arrive after that only log, for up to five warnings.
 */
package portfolio.core;

import java.util.HashSet;
import java.util.Set;

import ia.dependency.UpdateListener;
import ia.var.CovarianceHandler;
import ia.var.CovarianceStore;

import jclient.PositionRow;

import jutils.Log;

class CovarianceCallback extends CovarianceHandler
{
    /**
     * Replies still awaited, set to the position count in start.
     */
    int pending = 0;
    private boolean done = false;
    private long startTime;
    /**
     * Number of warnings still allowed for replies that arrive after done is set; logging stops at
     * zero.
     */
    private int remaining = 5;
    final RiskModel owner;

    public CovarianceCallback(RiskModel owner) {
    this.owner = owner;
  }

  @Override
  public void onCovarianceReady(Integer cid)
  {
    this.pending -= 1;
    RiskModel.setDirty(owner, true);
    if (IaMode.legacy || this.pending <= 0) {
      onAllReady();
    }
  }

  @Override
  public void onCovarianceFailed(Integer cid)
  {
    // Failures count toward completion too, so one failed conid does not hold the model back.
    this.pending -= 1;
    RiskModel.setDirty(owner, true);
    if (IaMode.legacy || this.pending <= 0) {
      onAllReady();
    }
  }

  public void start()
  {
    boolean legacy = IaMode.legacy;

    this.startTime = System.currentTimeMillis();
    // With no positions no reply can come, so completion runs at once; pending then becomes 0 and
    // cids stays empty, so no request is sent.
    if (!legacy && RiskModel.positions(this.owner).size() == 0) {
      onAllReady();
    }

    this.pending = RiskModel.positions(this.owner).size();
    CovarianceStore store = IaServices.instance().getSessionData();
    if (legacy) {
      return;
    }
    if (store == null) {
      Log.error("IA: missing CovarianceStore");
      return;
    }

    // Positions that share a conid collapse into one entry of this set.
    Set<Integer> cids = new HashSet<Integer>(RiskModel.positions(this.owner).size());
    for (int i = 0; i < RiskModel.positions(this.owner).size(); i++) {
      cids.add(((PositionRow) RiskModel.positions(this.owner).get(i)).conid());
    }
    if (cids.size() > 0) {
      store.request(cids, this);
    }
  }

  protected void onAllReady() {
    boolean legacy = IaMode.legacy;
    Log.info("" + RiskModel.positions(this.owner).size() + " bulk cov checked" + " t=" + (System.currentTimeMillis() - this.startTime) / 1000.0D);
    if (legacy) {
      if (this.done) {
        Log.warn("Redundent cov replied " + this.pending);
        this.remaining -= 1;
      }
      return;
    }
    // done makes the completion work run at most once per callback.
    if (!this.done) {
      this.done = true;
      CovarianceStore store = IaServices.instance().getSessionData();
      if (store != null) {
        store.removeListener((UpdateListener) this);
      }

      // An already initialized model only needs a refresh; otherwise a new RiskCalculator is
      // created and started.
      if (RiskModel.isInitialized(this.owner)) {
        this.owner.refresh();
        return;
      }
      RiskModel.setCalculator(this.owner, new RiskCalculator(this.owner));
      RiskModel.calculator(this.owner).start();
      return;
    }

    if (this.remaining > 0) {
      Log.warn("Redundent cov replied " + this.pending);
      this.remaining -= 1;
    }
  }

  static boolean isDone(CovarianceCallback callback) {
    return callback.done;
  }

  static boolean setDone(CovarianceCallback callback, boolean done) {
    callback.done = done;
    return done;
  }
}
