/*
 * Shows an information message on the dialog, built from the localized text Dvp_Inf_7 with the
 * dialog's name field text as its one argument.
 */
package jalrotor;

import ji18n.Language;

import jutils.Log;

class ShowInfoMessageTask
implements Runnable {
    final ProgressCallback callback;

    ShowInfoMessageTask(ProgressCallback progressCallback) {
        callback = progressCallback;
    }

    @Override
    public void run() {
        String[] stringArray = new String[]{ProgressDialog.getNameField(callback.dialog).getText()};
        Log.showInfo(callback.dialog, Log.format(Language.getText("Dvp_Inf_7"), stringArray));
    }
}
