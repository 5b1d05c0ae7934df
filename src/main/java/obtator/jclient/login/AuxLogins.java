package obtator.jclient.login;

/** Holds the auxiliary login, if one is running. */
public class AuxLogins {
    /**
     * Volatile, so a login set on one thread is seen by others.
     */
    private static volatile AuxLogin current;

    /** The running auxiliary login, or null when there is none. */
    public static AuxLogin get() {
        return current;
    }

    public static void set(AuxLogin login) {
        current = login;
    }
}
