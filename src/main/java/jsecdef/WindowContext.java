package jsecdef;

import java.awt.Window;

import jclient.Notification;
import jclient.Notifier;

/**
 * A window that looks up contract definitions: it gets the definitions found and is the owner of
 * the dialogs of the look-up.
 */
public interface WindowContext {
    /**
     * secDefs holds the definitions found, in the server's order.
     */
    void secDefsReceived(Notifier notifier, SecDefList secDefs, Notification notification);

    Window getOwnerWindow();
}
