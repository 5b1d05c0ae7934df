package obtator.jclient.login;

import obtator.jclient.context.IApplicationContext;
import obtator.jconnection.ConnectionSettings;

/**
 * What a login is made with: the user, where the connection goes and the login's options, each
 * kind of login answering them in its own way.
 */
public abstract class LoginContext {
    public abstract String A();

    public abstract boolean b();

    public abstract String getUserName();

    public abstract String E();

    public abstract boolean u();

    /**
     * Where the connection goes; each kind of login supplies its own host and port.
     */
    public abstract ConnectionSettings connectionSettings();

    public abstract boolean o();

    public abstract boolean p();

    public abstract boolean q();

    public abstract boolean r();

    public abstract boolean s();

    public abstract boolean t();

    public abstract boolean isQaUser();

    /** a standard user's login, unless a kind of login answers otherwise */
    public IApplicationContext.UserScope userScope() {
        // Stays STANDARD even when isQaUser() returns true, unless a kind of login overrides it.
        return IApplicationContext.UserScope.STANDARD;
    }
}
