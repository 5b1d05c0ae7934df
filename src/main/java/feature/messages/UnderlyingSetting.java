package feature.messages;

/**
 * The user's choice, kept with the message flags, that symbol columns show the underlying of
 * derivatives. refresh takes the stored choice in and tells whether it is unchanged since it
 * was last taken in.
 */
public class UnderlyingSetting extends MessageType {
    private Boolean taken;

    public UnderlyingSetting(String key) {
        super(key);
    }

    public boolean isActive() {
        return isSet();
    }

    /** True when the choice is the one taken in before and force is off, so nothing needs redoing. */
    public synchronized boolean refresh(boolean force) {
        // force always reports a change. So does a taken value of null, as on the first call,
        // whatever the stored choice.
        boolean unchanged = taken != null && taken.booleanValue() == isSet() && !force;
        // Taken in every time, so the next call compares against this read.
        taken = Boolean.valueOf(isSet());
        return unchanged;
    }

    /** The layouts can be rebuilt once a session is logged on. */
    public boolean isReady() {
        return jclient.Session.exists();
    }
}
