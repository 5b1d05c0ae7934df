/*
 * Async job that looks up the "ActiveSections" result sink in the owner's registry and then
 * requests the owner's sections. The outcome goes to that sink through a SectionResultHandler.
 */
package feature.company.fundamentals;

import jutils.async.AsyncJob;
import jutils.async.ResultSink;

class SectionLoadAction implements AsyncJob {
  final SectionsManager owner;

  SectionLoadAction(final SectionsManager owner) {
    super();
    this.owner = owner;
  }

  public void execute() {
    final ResultSink dest = SectionsManager.getResultRegistry(this.owner).lookup("ActiveSections");
    final ActiveSectionsCallback callback = new SectionResultHandler(this, dest);

    SectionsManager.requestSections(this.owner, callback);
  }
}
