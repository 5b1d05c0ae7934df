package jclient;

/**
 * A frame the frame manager can track.
 */
public interface FrameHandle {
    /**
     * the name the frame manager tracks the frame under.
     */
    String getWindowName();
}
