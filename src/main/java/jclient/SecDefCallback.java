package jclient;

/**
 * Receives the security definitions a contract was resolved to, or the reason it could not be.
 */
public interface SecDefCallback extends jsecdef.SecDefListener {
    /** the contract could not be resolved: the reason is logged unless the callback tells its own requester */
    default void showMessage(ClientContext context, String message) {
        // Logged only, at info level; callbacks that tell their own requester override this.
        jutils.Log.info(message);
    }
}
