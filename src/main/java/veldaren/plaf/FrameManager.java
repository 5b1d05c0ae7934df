package veldaren.plaf;

import java.util.List;

import jclient.ClientContext;
import jclient.FrameHandle;

/**
 * Tells the title bars which frames the client's frame registry manages.
 */
public class FrameManager {
    private static final FrameManager instance = new FrameManager();

    public static FrameManager getInstance() {
        return instance;
    }

    public boolean isManaged(FrameHandle frame) {
        // Membership uses the list's contains, so it goes by equals.
        final List frames = ClientContext.getInstance().getFrameManager().getFrameList();
        return frames.contains(frame);
    }

    /** Managed frames exist only once the client is up. */
    public boolean isEnabled() {
        // Callers check this before isManaged, which reads the client context.
        return ClientContext.isInitialized();
    }
}
