package calrelor;

import obtator.jconnection.ConnectionSettings;

/**
 * One login of the gateway: the account it logs on with, the remote host it goes to, the local port
 * its client connects to, and how long a circuit may stay silent (seconds; 0 for no limit).
 */
public class LoginInfo {
    /** The user a login is made as; a blank one means the login is not made. */
    public static class Account {
        private final String userName;
        private final boolean demo;

        public Account(String userName, boolean demo) {
            // A null name becomes empty and the name is trimmed, so an all-space name counts as
            // blank.
            this.userName = userName == null ? "" : userName.trim();
            this.demo = demo;
        }

        public boolean isBlank() {
            return userName.isEmpty();
        }

        public String userName() {
            return userName;
        }

        /** the name shown to the user: the user name, marked when it is a demo account */
        public String displayName() {
            // For example, "u1 (demo)" for a demo account named u1.
            return demo ? userName + " (demo)" : userName;
        }

        public boolean isDemo() {
            return demo;
        }
    }

    private Account account = new Account("", false);
    /**
     * Until setEndpoint runs, the remote is localhost with port 0.
     */
    private ConnectionSettings connectionSettings = new ConnectionSettings("localhost", 0);
    private int port;
    private int timeout;

    public Account account() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public ConnectionSettings connectionSettings() {
        return connectionSettings;
    }

    /** points the login at another remote host */
    public void setEndpoint(String host, int port) {
        // Replaces the settings object rather than changing it.
        connectionSettings = new ConnectionSettings(host, port);
    }

    /** the local port the gateway's client connects to; 0 for none */
    public int port() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int timeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
