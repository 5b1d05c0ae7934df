package obtator.jclient.login;

/** How this run of the trader was launched. */
public class TraderDescriptor {
    /**
     * Fixed at launch; Main and the launcher both pass false.
     */
    private final boolean silent;

    public TraderDescriptor(boolean silent) {
        this.silent = silent;
    }

    /** A silent launch logs in without showing login progress. */
    public boolean isSilent() {
        return silent;
    }
}
