/*
 * Runs on the event thread to look up the instrument for a found SecDef, store it as the dialog's
 * selection, and dispose the dialog so that showDialog can return it.
 */
package feature.rss.browser;

import jclient.ClientContext;

import jsecdef.SecDef;

class AddResultTask implements Runnable {
    public void run() {
        AddSymbolDialog.setSelected(parent.dialog, ClientContext.getInstance().getInstrumentRegistry().getInstrument(symbol));
        parent.dialog.dispose();
    }

    AddResultTask(AddResultListener parent, SecDef symbol) {
        this.parent = parent;
        this.symbol = symbol;
    }

    final SecDef symbol;
    final AddResultListener parent;
}
