package pennyoption;

import belvalio.ScannerContent;

import scanner.ScanType;

/**
 * The content of a penny option tab: a scan of the penny option scan type, which the tab runs
 * itself rather than handing on to another penny option tab.
 */
public class PennyOptionTabContent extends ScannerContent {
    public PennyOptionTabContent() {
        // The scan type is set when the content is built.
        setScanType(ScanType.PENNY);
    }

    @Override
    public boolean isPennyOption() {
        // Returns false even though the scan is a penny scan, so the tab keeps the scan instead of
        // passing it on.
        return false;
    }
}
