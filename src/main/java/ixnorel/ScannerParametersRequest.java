package ixnorel;

import java.util.Vector;

import belvalio.ScannerContent;

/**
 * An API client's request for the scanner's parameters: it opens a scan session that, once the
 * parameters are in, hands them to the client and closes, subscribing nothing.
 */
class ScannerParametersRequest extends MessageHandler {
    ScannerParametersRequest(ApiContext context) {
        super(context);
    }

    /**
     * The text form gives only the version; the three strings are ignored.
     */
    @Override
    protected void parseFields(int version, String first, String second, String third) throws Exception {
        setStatus(version);
    }

    @Override
    protected void readFields(InputReader reader) throws Exception {
        setStatus(readInt(reader));
    }

    @Override
    protected Vector buildParams() {
        Vector params = new Vector();
        params.add(Integer.toString(getStatus()));
        return params;
    }

    @Override
    protected void validate() throws ValidationException {
    }

    @Override
    protected void process() throws RequestException {
        // The session is given this request; no reference to it is kept here.
        new ApiScanSession(new ScannerContent(), this);
    }
}
