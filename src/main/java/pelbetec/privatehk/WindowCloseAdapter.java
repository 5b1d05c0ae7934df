package pelbetec.privatehk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
    final NewsSourceDialog dialog;

    WindowCloseAdapter(NewsSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing the window cancels the dialog, as Cancel does.
        NewsSourceDialog.setConfirmed(this.dialog, false);
    }
}
