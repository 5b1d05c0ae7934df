package trader.workspace.ui;

/**
 * A view of a workspace that shows news details itself, so it has no news to show or hide.
 */
interface NewsDetailsView {
}
