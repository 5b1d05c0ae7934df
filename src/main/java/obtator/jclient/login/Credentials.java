package obtator.jclient.login;

/** The user name and password a login was made with, for services that sign in with them again. */
public class Credentials {
    /**
     * Both values are fixed once made; neither is checked for null or emptiness.
     */
    private final String userName;
    private final String password;

    public Credentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
