/*
 * Replaces the contents of a given sections list in place with sections built from a scan result,
 * minus the excluded sections. Unlike DefaultsResetCallback, it takes no lock and fires no change
 * event. Scan errors are only logged.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import jutils.Log;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class SectionsResetCallback implements SimilarProductsCallback {
  final ActiveSections sections;

  final SectionsManager owner;

  SectionsResetCallback(final SectionsManager owner, final ActiveSections sections) {
    super();
    this.owner = owner;
    this.sections = sections;
  }

  public void onSuccess(final SimilarProductsScanList list) {
    this.sections.clear();
    this.sections.addAll(SectionsManager.buildSections(this.owner, list));
    this.sections.removeAll(Arrays.asList(SectionsManager.getExcludedSections()));
  }

  public void onError(final String message) {
    Log.error("FundamentalsSectionMgr: error resetting defaults" + message);
  }
}
