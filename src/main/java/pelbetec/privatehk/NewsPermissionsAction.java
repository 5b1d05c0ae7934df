/*
 * Lets the user choose news sources in a NewsSourceDialog. It then sends the client a FIX message
 * carrying the chosen source codes and flags, and prints the session's news sources as they stand
 * afterwards. Cancelling the dialog prints "Cancelled".
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixConstants;
import jfix.FixMessage;

import jutils.LogUtils;

class NewsPermissionsAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    NewsPermissionsAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        boolean enabled = PrivateHotkeyAction.enabled;

        try {
            NewsSourceDialog dialog = new NewsSourceDialog(SimulationMgr.getDialog(this.parent));
            if (!dialog.isCancelled()) {
                // The message has type A, with tag 6824 holding the source codes and tag 6830 the
                // source flags. Fields are separated by the FIX SOH character.
                String message = "35=A" + FixConstants.SOH + 6824 + "=" + dialog.getSourceCodes() + FixConstants.SOH + 6830 + "=" + dialog.getSourceFlags();
                this.getTarget().print("News Sources update was sent: " + message);
                getClient().sendMessage(new FixMessage(message));
                this.getTarget().print("News Sources Were Updated");
                this.getTarget().print("NEWS SOURCES=" + getClient().getSession().getNewsSources().getAll());
                if (!enabled) {
                    return;
                }
            }

            this.getTarget().print("Cancelled");
        } catch (Throwable e) {
            this.getTarget().print(e.getMessage());
            LogUtils.logError(e);
        }

    }
}
