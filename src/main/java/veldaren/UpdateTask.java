package veldaren;

class UpdateTask implements Runnable {
  final jclient.Instrument2 _info;
  final InstrumentView _self;

  UpdateTask(InstrumentView self, jclient.Instrument2 info) {
    _self = self;
    _info = info;
  }

  public void run() {
    // Runs the update for the instrument captured at construction.
    InstrumentView.runTask(_self, _info);
  }

}
