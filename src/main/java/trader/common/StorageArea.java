package trader.common;

import java.io.File;

/**
 * Where the program keeps files on this machine.
 */
public enum StorageArea {
    /** files shared by every user of the program: the settings folder */
    COMMON(System.getProperty("settings.dir", System.getProperty("user.home") + File.separator + "Jts"));

    private final File location;

    StorageArea(String directory) {
        // Fixed when the enum loads; a settings.dir set later is not seen. By default this is the
        // Jts folder in the user's home.
        this.location = new File(directory);
    }

    public File getLocation() {
        return location;
    }
}
