package obtator.trader.common;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Shared images.
 */
public class Images {
   /** Stands for "no image" where null already means "not yet looked up" */
   public static final Image NO_IMAGE = new BufferedImage( 1, 1, BufferedImage.TYPE_INT_ARGB);
}
