package jclient.page;

import java.util.function.Consumer;

import jclient.ClientContext2;

/**
 * A page of the main window, opened through the window's own handler; the hotkey id names the
 * hotkey action bound to it, or is null.
 */
public class PageType implements MainWindowPage {
    /** shows the bulletins received, then marks them read (and drops them) */
    public static final PageType BULLETINS = new PageType("Bulletins", null, frame -> {
        java.util.List bulletins = jclient.ClientContext.getInstance().getBulletinManager().getBoard().getBulletins();
        // One bulletin per line, all in a single message.
        jutils.Log.showMessage(frame, String.join("\n", (java.util.List<String>) bulletins));
        // The bulletins are marked read only after the message is shown.
        frame.updateBulletin(true);
    });

    private final String key;
    /**
     * Null when no hotkey action is bound to the page.
     */
    private final Class hotkeyId;
    private final Consumer<ClientContext2> opener;

    protected PageType(String key, Class hotkeyId, Consumer<ClientContext2> opener) {
        this.key = key;
        this.hotkeyId = hotkeyId;
        this.opener = opener;
    }

    public String getKey() {
        return key;
    }

    public Class getHotkeyId() {
        return hotkeyId;
    }

    @Override
    public void open(ClientContext2 frame) {
        opener.accept(frame);
    }

    /** A page is restricted when the session's restrictions name its key. */
    @Override
    public boolean isRestricted() {
        // Checked against the current session on each call, so it follows changes to the
        // restrictions.
        return jclient.ClientContext.getInstance().getSession().getRestrictions().contains(key);
    }

    @Override
    public String toString() {
        // The key doubles as the page's display text.
        return key;
    }
}
