package trader.common;

import java.io.File;

/**
 * The folders the program keeps its files in.
 */
public enum AppPaths {
    /**
     * The settings.dir property overrides the default folder, Jts under the user's home. The value
     * is read once, when the enum is initialised.
     */
    SETTINGS(System.getProperty("settings.dir", System.getProperty("user.home") + File.separator + "Jts"));

    private final String directory;

    AppPaths(String directory) {
        this.directory = directory;
    }

    /** A relative name is taken inside this folder; an absolute one is kept. */
    public Location resolve(String name) {
        // An absolute name ignores the folder entirely.
        File file = new File(name);
        return new Location(file.isAbsolute() ? file : new File(directory, name));
    }

    public static class Location {
        private final File file;

        Location(File file) {
            this.file = file;
        }

        public String location() {
            return file.getPath();
        }
    }
}
