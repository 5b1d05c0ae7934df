package feature.configupload;

import java.awt.Window;
import java.util.Properties;

/**
 * Settings upload state of this session: whether the settings come uploaded from the server or
 * from the local ini file, the login type that chose it, and the window that owns its dialogs.
 */
public class ConfigUpload {
    /**
     * Created at class load; one per session.
     */
    private static final ConfigUpload INSTANCE = new ConfigUpload();

    /**
     * The same instance is returned each time, so callers change it in place.
     */
    private final Properties settings = new Properties();
    private boolean uploaded;
    private int loginType;
    private Window owner;

    public static ConfigUpload getInstance() {
        return INSTANCE;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /** The local settings written to the ini file when nothing is uploaded. */
    public Properties getSettings() {
        return settings;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public Window getOwner() {
        return owner;
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /** Uploaded settings replace the local ones, so the local copy is dropped before use. */
    public void prepare() {
        // setUploaded must come before this; the local settings are kept when nothing is uploaded.
        if (uploaded) {
            settings.clear();
        }
    }
}
