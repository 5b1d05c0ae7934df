package jclient;

import veldaren.plaf.BladeTitlePane;

/**
 * A frame drawn with the blade title pane.
 */
public interface BladeFrame extends FrameHandle {
    /**
     * The title pane this frame is drawn with, which the frame supplies itself.
     */
    BladeTitlePane getTitlePane();
}
