package scanner;

import jcolumn.Layout;
import jcolumn.LayoutEditor;

import jutils.Log;

/**
 * Ends the offer of the scanner's new default layout: when the user takes it, the scanner's layout
 * gets its columns; else the scanner keeps the columns it had (kept in the temporary layout).
 */
class ScannerLayoutEditCallback implements LayoutEditor.Callback {
    private final ScannerManager manager;
    private final Layout originalLayout;
    private final Layout tmpLayout;
    private final Layout defaultLayout;

    ScannerLayoutEditCallback(ScannerManager manager, Layout originalLayout, Layout tmpLayout, Layout defaultLayout) {
        this.manager = manager;
        this.originalLayout = originalLayout;
        this.tmpLayout = tmpLayout;
        this.defaultLayout = defaultLayout;
    }

    @Override
    public void onEdited(Layout layout, boolean accepted) {
        try {
            // On decline, the temporary copy puts back the columns the scanner had before the
            // offer.
            originalLayout.copyFrom(accepted ? layout : tmpLayout);
        } catch (CloneNotSupportedException e) {
            Log.error("Could not apply the scanner layout: " + e.getMessage(), e);
            // After a failed copy, the layout is not applied and stays as it was.
            return;
        }
        // Applied only after the copy, so the scanner shows the copied columns.
        originalLayout.apply();
    }
}
