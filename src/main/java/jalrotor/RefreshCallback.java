package jalrotor;

import jutils.Log;

import trader.cm.Callback;

class RefreshCallback implements Callback {

    final AccountManager manager;

    RefreshCallback(AccountManager manager) {
        this.manager = manager;
    }

    /**
     * The refresh is handed to Log.invokeOnUi rather than run inside the callback.
     */
    public void onDone() {
        Log.invokeOnUi(new RefreshTask(this));
    }
}
