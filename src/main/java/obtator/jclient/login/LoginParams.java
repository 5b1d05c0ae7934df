package obtator.jclient.login;

/** The parameters of one login. */
public class LoginParams implements LoginParameters {
    /**
     * Login types are plain ints, and the constructor accepts any value.
     */
    public static final int STANDARD = 0;
    /** The settings come from the server's stored configuration. */
    public static final int CONFIG_UPLOAD = 1;

    private final String userName;
    private final int loginType;
    private final boolean restricted;
    /** The password typed in, kept for services that sign in with the login's credentials. */
    protected String password = "";

    public LoginParams(String userName, int loginType, boolean restricted) {
        this.userName = userName;
        this.loginType = loginType;
        this.restricted = restricted;
    }

    public static boolean isConfigUploadType(int loginType) {
        // Any type other than CONFIG_UPLOAD, unknown ones included, gives false.
        return loginType == CONFIG_UPLOAD;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public int getLoginType() {
        return loginType;
    }

    @Override
    public boolean isRestricted() {
        return restricted;
    }

    public Credentials getCredentials() {
        // A new Credentials on each call, with the password as it is now: empty unless a subclass
        // set it.
        return new Credentials(userName, password);
    }
}
