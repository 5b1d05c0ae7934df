/*
 * Bridges section callbacks back to a result sink. Loaded sections are wrapped in a SectionsEvent
 * and errors in an ErrorEvent, the same message types that ResultForwarder casts to.
 */
package feature.company.fundamentals;

import jutils.async.ResultSink;

class SectionResultHandler implements ActiveSectionsCallback {
  final ResultSink target;

  final SectionLoadAction action;

  SectionResultHandler(final SectionLoadAction action, final ResultSink target) {
    super();
    this.action = action;
    this.target = target;
  }

  public void onSectionsLoaded(final ActiveSections list) {
    this.target.onSuccess(new SectionsEvent(list, null));
  }

  public void onSectionsError(final String message) {
    this.target.onFailure(new ErrorEvent(message));
  }
}
