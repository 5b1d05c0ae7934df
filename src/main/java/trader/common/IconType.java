package trader.common;

/**
 * The kinds of image an icon is loaded in: the standard one, the size the trees and toolbars show.
 */
public enum IconType {
    /**
     * The empty suffix loads the icon's file under its plain name.
     */
    STANDARD("");

    /** what the image's file name carries after the icon's name */
    private final String suffix;

    IconType(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
