/*
 * Builds fresh sections from a scan result and stores them in the owner. Excluded sections are
 * dropped only when the fundamentals settings ask to hide them, and the result is passed to the
 * listener. The success path also sorts the sections, fires the change event and registers the
 * owner's update target with the similar-products service. The error path skips those three steps.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class SimilarProductsHandler implements SimilarProductsCallback {
  final ActiveSectionsCallback listener;

  final SectionsManager owner;

  SimilarProductsHandler(final SectionsManager owner, final ActiveSectionsCallback listener) {
    super();
    this.owner = owner;
    this.listener = listener;
  }

  public void onSuccess(final SimilarProductsScanList list) {
    SectionsManager.setSections(this.owner, SectionsManager.buildSections(this.owner, list));
    if (SectionsManager.getApp().getSettings().getFundamentals().hideExcludedSections())
      SectionsManager.getSections(this.owner).removeAll(Arrays.asList(SectionsManager.getExcludedSections()));
    ActiveSections.sortSections(SectionsManager.getSections(this.owner));
    SectionsManager.fireSectionsChanged(this.owner);
    this.listener.onSectionsLoaded(SectionsManager.getSections(this.owner));

    SectionsManager.getApp().getServices().getSimilarProducts().register(SectionsManager.getUpdateTarget(this.owner));
  }

  public void onError(final String message) {
    // An empty scan list yields whatever buildSections produces when there are no scan results.
    SectionsManager.setSections(this.owner, SectionsManager.buildSections(this.owner, new SimilarProductsScanList()));
    if (SectionsManager.getApp().getSettings().getFundamentals().hideExcludedSections())
      SectionsManager.getSections(this.owner).removeAll(Arrays.asList(SectionsManager.getExcludedSections()));
    this.listener.onSectionsLoaded(SectionsManager.getSections(this.owner));
  }
}
