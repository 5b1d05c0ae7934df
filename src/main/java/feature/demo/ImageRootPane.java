package feature.demo;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JRootPane;

/**
 * The popup's root pane: it paints the popup's image as the window's background, under the
 * buttons.
 */
class ImageRootPane extends JRootPane {
    final PopupWindow owner;

    ImageRootPane(PopupWindow owner) {
        this.owner = owner;
        // Not opaque, so the pane fills no background of its own under the image.
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Image image = PopupWindow.getPopup(owner).getImage();
        // No image yet: nothing is painted.
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
    }
}
