package trader.exercise;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's Option Exercise item opens: the session's exercise window.
 */
public class ExerciseWindowPage implements MainWindowPage {

    /**
     * frame is not used. The window comes from the client context.
     */
    public void open(ClientContext2 frame) {
        ClientContext.getInstance().getTradingServices().getExerciseManager().showWindow();
    }

    /** Exercising options needs the session's option exercise permission */
    public boolean isRestricted() {
        // Restricted whenever the permission is not allowed. open itself does not check it.
        return !ClientContext.getInstance().getPermissions().getOptionExercise().isAllowed();
    }
}
