package feature.error;

import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import jutils.LogUtils;

/**
 * A class that can be used for capturing the screen contents into JPG images. It
 * will detect how many physical/logical screens are in use and create an image for
 * each them.
 */
public class ScreenCapturer {
    private final BufferedImage[] captures;

    /**
     * Constructs an object capable of capturing the screen contents. The actual
     * capture is immediate.
     */
    public ScreenCapturer() {
        // Test mode allocates one slot per screen but skips the actual capture and stops after the
        // first screen, so captures may contain nulls.
        boolean testMode = UserErrorDialog.testMode;
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        captures = new BufferedImage[screens.length];
        for (int i = 0; i < screens.length; i++) {
            try {
                DisplayMode dm = screens[i].getDisplayMode();
                // The capture rectangle starts at each device's origin in the virtual desktop, at its
                // display-mode size.
                Rectangle bounds = screens[i].getDefaultConfiguration().getBounds();
                Rectangle rectangle = new Rectangle(bounds.x, bounds.y, dm.getWidth(), dm.getHeight());
                Robot r = new Robot(screens[i]);
                if (!testMode) {
                    // waitForIdle must not be called on the event dispatch thread, so it is
                    // skipped there.
                    if (!EventQueue.isDispatchThread()) {
                        r.waitForIdle();
                    }
                    captures[i] = r.createScreenCapture(rectangle);
                }
            } catch (Exception e) {
                // A failure on one screen leaves its slot null and does not stop the other
                // screens.
                LogUtils.logError("Unable to capture display #" + i, e);
            }
            if (testMode) {
                break;
            }
        }
    }

    /**
     * Saves the screen captures as JPG images.
     *
     * @param os the output streams in which the images are saved. This array must have at least as
     * many entries as the number of captured screens.
     * @param async whether the operation take place immediately (blocking the call until completed)
     * or asynchronously
     */
    public void writeScreenshots(OutputStream[] os, boolean async) {
        boolean testMode = UserErrorDialog.testMode;
        if (async) {
            new ScreenshotWriterThread(this, os).start();
            // In test mode an async call also writes synchronously, right after starting the
            // thread.
            if (!testMode) {
                return;
            }
        }
        writeImages(os);
    }

    /**
     * Gets the amount of screens/images as per the detection performed in the constructor.
     *
     * @return the number of screens/images
     */
    public int getScreenCount() {
        return captures.length;
    }

    private void writeImages(OutputStream[] os) {
        boolean testMode = UserErrorDialog.testMode;
        try {
            // Test mode skips all writing. Null captures are skipped, and their streams are left
            // open.
            for (int i = 0; i < captures.length && !testMode; i++) {
                if (!testMode) {
                    if (captures[i] != null) {
                        ImageIO.write(captures[i], "JPEG", os[i]);
                        os[i].flush();
                        os[i].close();
                    }
                } else {
                    ImageIO.write(captures[i], "JPEG", os[i]);
                    os[i].flush();
                    os[i].close();
                }
                if (testMode) {
                    break;
                }
            }
        } catch (Exception e) {
            // One encoding failure stops the remaining images.
            LogUtils.logError("Can't encode image", e);
        }
    }

    /**
     * Writes the images of the given capturer to the streams.
     */
    static void writeImagesOf(ScreenCapturer capturer, OutputStream[] os) {
        capturer.writeImages(os);
    }
}
