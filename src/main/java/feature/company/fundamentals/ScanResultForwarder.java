/*
 * Builds sections from a similar-products scan and hands them straight to the listener, or
 * forwards the error text unchanged. Unlike the other scan callbacks, it stores nothing in the
 * owner.
 */
package feature.company.fundamentals;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScanList;

class ScanResultForwarder implements SimilarProductsCallback {
  final ActiveSectionsCallback listener;

  final SectionsManager owner;

  ScanResultForwarder(final SectionsManager owner, final ActiveSectionsCallback listener) {
    super();
    this.owner = owner;
    this.listener = listener;
  }

  public void onSuccess(final SimilarProductsScanList list) {
    this.listener.onSectionsLoaded(SectionsManager.buildSections(this.owner, list));
  }

  public void onError(final String message) {
    this.listener.onSectionsError(message);
  }
}
