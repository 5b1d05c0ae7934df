package trader.common;

/**
 * The image folder a toolbar item's icon is taken from.
 */
public enum ToolbarStyle {
    /**
     * The folder ends with a slash, so an image name can be appended to it directly.
     */
    DEFAULT("toolbar/");

    private final String folder;

    ToolbarStyle(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
