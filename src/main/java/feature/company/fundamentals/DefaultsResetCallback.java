package feature.company.fundamentals;

import java.util.Arrays;

import jutils.Log;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class DefaultsResetCallback implements SimilarProductsCallback {
  final UnderlyingNode owner;

  DefaultsResetCallback(final UnderlyingNode the_owner) {
    super();
    this.owner = the_owner;
  }

  /**
   * Excluded sections are always removed here, whatever the hide setting is. The change event
   * fires after the lock is released.
   */
  public void onSuccess(final SimilarProductsScanList list) {
    synchronized (UnderlyingNode.getLock(this.owner)) {
      UnderlyingNode.setSections(this.owner, UnderlyingNode.buildSections(this.owner, list));
      UnderlyingNode.getSections(this.owner).removeAll(Arrays.asList(UnderlyingNode.getExcludedSections()));
    }
    UnderlyingNode.fireSectionsChanged(this.owner);
  }

  /**
   * On error the sections are left unchanged.
   */
  public void onError(final String message) {
    Log.error("FundamentalsSectionMgr: error resetting defaults" + message);
  }
}
