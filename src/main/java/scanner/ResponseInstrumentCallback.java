package scanner;

/** Resolves the instruments of a parameters response against its location tree: an instrument is realtime when the tree holds a realtime location of it. */
class ResponseInstrumentCallback {
    private final ScanParameterResponse response;

    ResponseInstrumentCallback(ScanParameterResponse response) {
        this.response = response;
    }

    void resolve(Instrument instrument) {
        LocationTree tree = response.getLocationTree();
        // Without a tree, the instrument's realtime flag is left as it was.
        if (tree != null) {
            // The instrument is realtime when at least one realtime leaf lies under its location
            // key.
            instrument.setRealtime(!tree.subTree(instrument, true).isEmpty());
        }
    }
}
