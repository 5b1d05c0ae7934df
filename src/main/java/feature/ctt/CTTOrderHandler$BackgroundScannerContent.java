/*
 * Scanner content that runs in the background on the instrument named in the manager's settings.
 * The constructor sets the scan type, the instrument and the background flag in turn.
 */
package feature.ctt;

import belvalio.ScannerContent;

import scanner.ScanType;

final class CTTOrderHandler$BackgroundScannerContent extends ScannerContent {
   final CTTScannerManager this$0;

   CTTOrderHandler$BackgroundScannerContent(CTTScannerManager manager) {
      this.this$0 = manager;
      this.setScanType(ScanType.BACKGROUND);
      this.setInstrument(CTTScannerManager.getSettings(this.this$0).pmInstrument());
      this.setRunInBackground(true);
   }
}
