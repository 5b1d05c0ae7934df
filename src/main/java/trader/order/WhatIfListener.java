package trader.order;

import jclient.Cell;

import jfix.WhatIfReport;

/**
 * Told of the server's answer to a what-if order (ClientContext.OrderMonitor.submitWhatIf).
 */
public interface WhatIfListener {
    /** true when the order manager is to show the answer (jalrotor.WhatIfDialog) before onReady */
    boolean isPreviewRequired();

    /**
     * Called with the answer, after the preview when isPreviewRequired is true.
     */
    void onReady(Cell cell, WhatIfReport report);

    /** the what-if order was refused; report is null when the server answered with a reject */
    void onError(Cell cell, WhatIfReport report, String errorMessage);
}
