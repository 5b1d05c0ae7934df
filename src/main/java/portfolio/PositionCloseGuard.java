package portfolio;

import ji18n.Language;
import jclient.ClientContext;
import jutils.Log;

/** Positions can be closed only while connected, since closing sends orders. */
public class PositionCloseGuard {


    public static boolean canClose() {
        if (ClientContext.getInstance().isConnected()) {
            return true;
        }
        // The user is told why nothing happens; callers only stop on false.
        Log.showWarning(ClientContext.getMainFrame(), Language.get("Not_connected"));
        return false;
    }
}
