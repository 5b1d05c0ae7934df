package trader.common;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An icon image loaded from the class path under /images, with its rollover variant
 * (the same name with "_over" before the extension). Images are loaded on first use. It
 * paints as its plain icon, so it can stand wherever an Icon is taken.
 */
public class ClasspathIcon implements IconSet, Icon, IconImage {
    private static final int BLANK_SIZE = 16;

    private final String path;
    private Icon icon;
    private Icon rolloverIcon;

    public ClasspathIcon(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Icon getIcon() {
        if (icon == null)
            icon = load(path);
        return icon;
    }

    /** the icon in its colours, as a menu shows it */
    public Icon getColorType() {
        return icon();
    }

    public Icon icon() {
        return getIcon();
    }

    /**
     * Without a rollover image the plain icon is used.
     */
    public Icon rolloverIcon() {
        if (rolloverIcon == null) {
            // For "buy.png" the rollover path is "buy_over.png"; a path with no dot just gets
            // "_over" added at the end.
            int dot = path.lastIndexOf('.');
            String over = dot < 0 ? path + "_over" : path.substring(0, dot) + "_over" + path.substring(dot);
            // The resource check comes first because load would turn a missing rollover into a
            // blank image; with the check, a missing rollover falls back to the plain icon.
            rolloverIcon = ClasspathIcon.class.getResource("/images/" + over) != null ? load(over) : getIcon();
        }
        return rolloverIcon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        getIcon().paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return getIcon().getIconWidth();
    }

    public int getIconHeight() {
        return getIcon().getIconHeight();
    }

    /**
     * The icon drawn into an image and scaled to a square of the given side.
     */
    public Image getImage(int size) {
        Icon plain = getIcon();
        // Math.max(1, ...) keeps BufferedImage from throwing on an icon of zero width or height.
        BufferedImage image = new BufferedImage(Math.max(1, plain.getIconWidth()), Math.max(1, plain.getIconHeight()),
            BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        plain.paintIcon(null, g, 0, 0);
        g.dispose();
        // The square ignores the icon's proportions, so a 16 by 8 icon asked for at 32 is
        // stretched to 32 by 32.
        return image.getScaledInstance(Math.max(1, size), Math.max(1, size), Image.SCALE_SMOOTH);
    }

    /**
     * An image missing from the class path gives a transparent icon of the standard size, so
     * layouts keep their room.
     */
    static Icon load(String path) {
        URL url = path == null ? null : ClasspathIcon.class.getResource("/images/" + path);
        if (url != null)
            return new ImageIcon(url);
        // The blank is 16 by 16 and fully transparent, since a new ARGB image starts with all
        // pixels zero.
        return new ImageIcon(new BufferedImage(BLANK_SIZE, BLANK_SIZE, BufferedImage.TYPE_INT_ARGB));
    }
}
