package obtator.jclient.login;

/** What a login was asked with. */
public interface LoginParameters {
    String getUserName();

    /**
     * One of LoginParams' type constants, such as STANDARD or CONFIG_UPLOAD.
     */
    int getLoginType();

    boolean isRestricted();
}
