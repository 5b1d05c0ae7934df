package scanner;

/**
 * The parameters a scan runs under: the scans and the instruments offered.
 */
public interface ScanParameters {
    /**
     * Either may be null; see ScanParameterResponse.
     */
    ScanTypeList getScanTypes();

    InstrumentList getInstruments();
}
