package trader.common;

/**
 * Addresses of the servers the client sends files to. A setting, the system property
 * "upload.server", names the upload server; else it is the upload path on the login host
 * (the "login.host" property, this machine by default).
 */
public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig instance() {
        return INSTANCE;
    }

    public String getUploadServer() {
        return System.getProperty("upload.server",
                "https://" + System.getProperty("login.host", "localhost") + "/diagnostics/upload");
    }
}
