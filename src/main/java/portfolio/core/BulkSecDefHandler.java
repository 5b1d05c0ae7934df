/*
 * Receives one batch of security definitions from a bulk request, stores each one in the
 * collector's per-type map and loaded set, and completes any pending requests waiting on that
 * conid. It then gathers the dependencies, underlyings and legs that the batch refers to. If any
 * are found, it issues another bulk request, served by a new handler for exactly that set, so
 * fetching repeats level by level until a batch needs nothing more. The collector is then told its
 * content is ready, and further batches to this handler are only logged.
 */
package portfolio.core;

import java.util.HashSet;
import java.util.Set;

import jclient.ClientContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.Contract2;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefRequest;
import jsecdef.SecDefRequestList;
import jsecdef.batch.BulkSecDefListener;

import jutils.Log;

class BulkSecDefHandler
  implements BulkSecDefListener
{
  private boolean ready;
  /**
   * Conids asked for but not yet returned, held as a copy so that removals here leave the caller's
   * set untouched.
   */
  private final Set pendingIds;
  final SecDefCollector owner;

  public BulkSecDefHandler(SecDefCollector owner, Set conids)
  {
    this.owner = owner;
    this.ready = false;
    this.pendingIds = new HashSet(conids);
  }

  public void onBulkSecDefs(SecDefList contents)
  {
    boolean legacy = IaMode.legacy;
    int i;
    if (this.ready) {
      Log.warn("Unexpected bulk secdef");
      return;
    }
    Log.info("Received bulk query " + contents.size());
    ClientContext cctx = ClientContext.instance();
    for (i = 0; i < contents.size(); i++) {
      SecDef sec = (SecDef) contents.get(i);
      Contract2 type = sec.secType();
      int conid = sec.conid();
      // Whatever is left in pendingIds after this loop is logged as never returned.
      this.pendingIds.remove(Integer.valueOf(conid));
      SecDefCollector.secDefsByType(this.owner, type).put(Integer.valueOf(conid), sec);
      SecDefCollector.loadedConids(this.owner).add(Integer.valueOf(conid));
      if (legacy) {
        break;
      }
    }
    // skipped when the loop above stopped early
    if (i == contents.size() && this.pendingIds.size() > 0) {
      Log.info("bulk ec no return for " + this.pendingIds);
    }

    // Conids that the received definitions refer to and that still need fetching, filled by the
    // three SecDefCollector helpers below.
    Set<Integer> sdNeeded = new HashSet<Integer>();
    for (i = 0; i < contents.size(); i++) {
      SecDef sec = (SecDef) contents.get(i);
      int conid = sec.conid();

      SecDefCollector.addDependencies(this.owner, conid, sec.dependencies(), sdNeeded);
      SecDefCollector.addUnderlyings(this.owner, sec, conid, sdNeeded);
      SecDefCollector.addLegs(this.owner, sec, sdNeeded);
      if (legacy) {
        break;
      }
      // The request list is removed from the map, and each of its uncompleted requests for this
      // conid is completed.
      if (SecDefCollector.pendingRequests(this.owner).containsKey(Integer.valueOf(conid))) {
        SecDefRequestList srv = (SecDefRequestList)SecDefCollector.pendingRequests(this.owner).remove(Integer.valueOf(conid));
        int count = srv.count();
        for (int j = 0; j < count; j++) {
          SecDefRequest inst = srv.request(j);
          if (!inst.isCompleted() && conid == inst.conid()) {
            inst.complete(sec);
          }
        }
      }
    }

    if (sdNeeded.size() > 0) {
      ArConidExchangePair pairs = new ArConidExchangePair();
      for (Integer cid : sdNeeded) {
        pairs.add(new ConidExchangePair(cid.intValue(), "ANYEXCH"));
        if (legacy) {
          return;
        }
      }
      // The child handler starts with sdNeeded as its pending set, so it can report which of these
      // never came back.
      cctx.secDefService().requestBulk(pairs, 
        new BulkSecDefHandler(this.owner, sdNeeded));
    }
    else {
      // Reached only when this batch referred to nothing further, which ends the chain of
      // requests.
      this.ready = true;
      this.owner.onSecDefContentReady();
    }
  }
}
