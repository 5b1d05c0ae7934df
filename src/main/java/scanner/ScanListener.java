package scanner;

/** A scan told the scanner parameters and the responses to its subscription. */
public interface ScanListener {
    void onParameters(ScanParameterResponse response);

    void onResponse(ScanResponse response);
}
