package obtator.jclient.login;

/** The login window's entries for one attempt. */
public class LoginModel extends LoginParams {
    public LoginModel(String userName) {
        // Always a standard, unrestricted login; the password starts empty.
        super(userName, STANDARD, false);
    }

    public LoginModel(String userName, String password) {
        this(userName);
        this.password = password;
    }
}
