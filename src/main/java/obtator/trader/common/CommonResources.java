/*
 * Declares the launcher's images and icons as constants found under /images on the class path.
 * ImageResource reads its file with ImageIO on the first call to get and keeps the result for
 * later calls. When the file is missing or cannot be read, load returns a 1x1 transparent image in
 * its place, and a read failure is also logged as a warning.
 */
package obtator.trader.common;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import trader.common.IconResource;

/**
 * Images of the launcher, loaded from the class path under /images.
 */
public class CommonResources {

   public static final ImageResource appIcon = new ImageResource( "app_icon.png");
   public static final ImageResource splash = new ImageResource( "splash.png");
   public static final ImageResource ibisSplash = new ImageResource( "splash_dark.png");
   public static final IconResource settingsIcon = new IconResource( "splash_settings.png");
   public static final IconResource exitIcon = new IconResource( "splash_exit.png");
   public static final IconResource TOGGLE_OFF_ICON = new IconResource( "toggle_off.png");
   public static final IconResource TOGGLE_ON_ICON = new IconResource( "toggle_on.png");

   /**
    * An image loaded on first use; flushing releases its pixels until it is drawn again.
    */
   public static class ImageResource {

      private final String path;
      private Image image;

      public ImageResource( String path) {
         this.path = path;
      }

      /**
       * Synchronized so that two threads asking at once read the file only once. If ImageIO has no
       * reader for the file, read returns null, the field stays null and the next call tries
       * again.
       */
      public synchronized Image get() {
         if( image == null) {
            image = load( path);
         }
         return image;
      }

      public Image getIconImage() {
         return get();
      }

      private static Image load( String path) {
         // The leading slash makes the path absolute, so "app_icon.png" is looked up as
         // /images/app_icon.png whatever this class's package is.
         URL url = CommonResources.class.getResource( "/images/" + path);
         if( url != null) {
            try {
               return ImageIO.read( url);
            } catch( IOException e) {
               obtator.jutils.Diagnostics.warn( "Cannot read image " + path + ": " + e);
            }
         }
         // Reached when the file is missing or cannot be read; a 1x1 transparent image can still
         // be drawn.
         return new BufferedImage( 1, 1, BufferedImage.TYPE_INT_ARGB);
      }
   }

   /** the close mark of the launcher's windows and popups */
   public static final IconResource CLOSE = exitIcon;
}
