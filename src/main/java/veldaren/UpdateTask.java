/*
 * A Runnable that passes its stored view and instrument to InstrumentView.runTask when run.
 */
package veldaren;

class UpdateTask implements Runnable {
  final jclient.Instrument2 info;
  final InstrumentView view;

  UpdateTask(InstrumentView view, jclient.Instrument2 info) {
    this.view = view;
    this.info = info;
  }

  public void run() {
    InstrumentView.runTask(view, info);
  }

}
