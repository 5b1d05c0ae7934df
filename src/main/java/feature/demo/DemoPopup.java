package feature.demo;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import trader.common.tag.Tag;

/**
 * The demonstration popups shown the first time a feature is used in a demo session. Each has an
 * image, downloaded into the session's image folder, and a message shown while it has none.
 */
public enum DemoPopup {
    ORDER_TYPES, CHART, FUNDAMENTALS, MARKET_DEPTH, SCANNER, TICKER_FAUX_MD;

    /**
     * For example, CHART uses the tag "Demo_Popup_CHART".
     */
    private final Tag msgTag = new Tag("Demo_Popup_" + name());

    /** the file name of the image on the site and in the image folder */
    public String imageName() {
        // For example, MARKET_DEPTH gives "market_depth.png".
        return name().toLowerCase() + ".png";
    }

    /** The downloaded image, or null while there is none. */
    public Image getImage() {
        // The session key is joined straight to the name, with no separator added.
        File file = new File(PopupManager.getSessionKey() + imageName());
        // A missing path, or one that is a directory, gives null.
        if (!file.isFile()) {
            return null;
        }
        Image image = Toolkit.getDefaultToolkit().createImage(file.getPath());
        // ImageIcon waits for the image to load, so the image returned is complete.
        return new javax.swing.ImageIcon(image).getImage();
    }

    public Tag msgTag() {
        return msgTag;
    }

    public String msgText() {
        return msgTag.getDescription();
    }

    /** each popup is shown once per window kind */
    public boolean showOnce() {
        return true;
    }
}
