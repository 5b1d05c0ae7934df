package trader.common.page;

/**
 * A page that can show its order rows compressed into its ticker rows.
 */
public interface CompressiblePage {
	boolean canSwitchToCompressedView();
}
