/*
 * Rebuilds the owner's sections from a similar-products scan result while holding the owner's
 * lock, then removes the excluded sections. Listeners are told of the change after that. A failed
 * scan is only logged.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import jutils.Log;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class DefaultsResetCallback implements SimilarProductsCallback {
  final SectionsManager owner;

  DefaultsResetCallback(final SectionsManager owner) {
    super();
    this.owner = owner;
  }

  public void onSuccess(final SimilarProductsScanList list) {
    synchronized (SectionsManager.getLock(this.owner)) {
      SectionsManager.setSections(this.owner, SectionsManager.buildSections(this.owner, list));
      SectionsManager.getSections(this.owner).removeAll(Arrays.asList(SectionsManager.getExcludedSections()));
    }
    // Fired after the synchronized block, so listeners are notified without the lock held.
    SectionsManager.fireSectionsChanged(this.owner);
  }

  public void onError(final String message) {
    Log.error("FundamentalsSectionMgr: error resetting defaults" + message);
  }
}
