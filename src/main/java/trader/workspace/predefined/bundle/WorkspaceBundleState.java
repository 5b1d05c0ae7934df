package trader.workspace.predefined.bundle;

/**
 * States of the bundle preview dialog.
 */
enum WorkspaceBundleState {
    /** The bundle list is being refreshed in the background. */
    UPDATING,
    /** The bundles are known and shown. */
    READY
}
