/*
 * Content scanner whose update hook resets its scanner model when the base class reports the
 * update as not handled, and which declares a custom reset.
 */
package feature.ctt;

import belvalio.ScannerContent;

import scanner.ContentScanner;

class CTTEventScanner extends ContentScanner
{
    final CTTScannerManager owner;

    CTTEventScanner( CTTScannerManager owner, ScannerContent content, boolean isVisible ) {
        super( content, isVisible );
        this.owner = owner;
    }

    @Override
    public void onUpdate() {
        boolean handled = super.isUpdateHandled();
        if ( !handled ) {
            // Unhandled updates fall back to a full reset of the model.
            getScannerModel().reset();
        }
    }

    @Override
    public boolean hasCustomReset() {
        return true;
    }
}
