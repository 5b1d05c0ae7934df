/*
 * Receives the results of the symbol lookup started by AddSymbolDialog and passes the first
 * returned SecDef to an AddResultTask. That task runs on the Swing event thread, where it records
 * the instrument and closes the dialog.
 */
package feature.rss.browser;

import java.awt.Window;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import jclient.RequestOrigin;
import jclient.SecDefRequest;

import jsecdef.SecDef;
import jsecdef.SecDefCallback;
import jsecdef.SecDefList;

class AddResultListener implements SecDefCallback {

    AddResultListener(AddSymbolDialog dialog) {
        this.dialog = dialog;
    }

    public Window getOwnerWindow() {
        return dialog;
    }

    public void handleSecDefs(SecDefRequest master, SecDefList _list, RequestOrigin context) {
        Iterator iterator = _list.iterator();
        // An empty result list leaves the dialog open with nothing selected.
        if (!iterator.hasNext()) {
            return;
        }
        // only the first match is used
        SecDef symbol = (SecDef) iterator.next();
        SwingUtilities.invokeLater(new AddResultTask(this, symbol));
    }

    final AddSymbolDialog dialog;
}
