/*
 * Adapts a result sink to an ActiveSectionsCallback. A success message is cast to SectionsEvent
 * and its sections are passed on, and a failure message is cast to ErrorEvent and its text is
 * passed on. Any other message type fails the cast.
 */
package feature.company.fundamentals;

import jutils.async.AsyncMessage;
import jutils.async.ResultSink;

class ResultForwarder implements ResultSink {
  final ActiveSectionsCallback listener;

  final SectionsManager owner;

  ResultForwarder(final SectionsManager owner, final ActiveSectionsCallback listener) {
    super();
    this.owner = owner;
    this.listener = listener;
  }

  public void onSuccess(final AsyncMessage message) {
    final SectionsEvent event = (SectionsEvent) message;

    this.listener.onSectionsLoaded(SectionsEvent.getSections(event));
  }

  public void onFailure(final AsyncMessage message) {
    final ErrorEvent error = (ErrorEvent) message;

    this.listener.onSectionsError(ErrorEvent.getMessage(error));
  }
}
