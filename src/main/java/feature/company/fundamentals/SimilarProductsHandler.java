package feature.company.fundamentals;

import java.util.Arrays;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class SimilarProductsHandler implements SimilarProductsCallback {
  final ActiveSectionsCallback listener;

  final UnderlyingNode owner;

  SimilarProductsHandler(final UnderlyingNode the_owner, final ActiveSectionsCallback the_listener) {
    super();
    this.owner = the_owner;
    this.listener = the_listener;
  }

  /**
   * Sections are rebuilt, optionally stripped of excluded ones, sorted, announced, handed to the
   * listener, then registered for updates.
   */
  public void onSuccess(final SimilarProductsScanList list) {
    UnderlyingNode.setSections(this.owner, UnderlyingNode.buildSections(this.owner, list));
    if (UnderlyingNode.getApp().getSettings().getFundamentals().hideExcludedSections())
      UnderlyingNode.getSections(this.owner).removeAll(Arrays.asList(UnderlyingNode.getExcludedSections()));
    // Sorting comes before the change event so listeners see the final order.
    ActiveSections.sortSections(UnderlyingNode.getSections(this.owner));
    UnderlyingNode.fireSectionsChanged(this.owner);
    this.listener.onSectionsLoaded(UnderlyingNode.getSections(this.owner));

    UnderlyingNode.getApp().getServices().getSimilarProducts().register(UnderlyingNode.getUpdateTarget(this.owner));
  }

  /**
   * Builds from an empty scan list. There is no sorting, no change event and no update
   * registration, but the listener still gets the sections.
   */
  public void onError(final String message) {
    UnderlyingNode.setSections(this.owner, UnderlyingNode.buildSections(this.owner, new SimilarProductsScanList()));
    if (UnderlyingNode.getApp().getSettings().getFundamentals().hideExcludedSections())
      UnderlyingNode.getSections(this.owner).removeAll(Arrays.asList(UnderlyingNode.getExcludedSections()));
    this.listener.onSectionsLoaded(UnderlyingNode.getSections(this.owner));
  }
}
