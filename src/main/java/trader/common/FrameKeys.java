package trader.common;

/** Keys of the single-instance windows in jclient.FrameRegistry. */
public class FrameKeys {
    /**
     * Must match the key under which the registry holds the error report window.
     */
    public static final String ERROR_REPORT = "ErrorReport";
}
