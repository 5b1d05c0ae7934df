package trader.common;

/**
 * The pictures of the feature status panel, from the class path's images.
 */
public final class Images {
	/**
	 * Each constant names its picture by file name only, so renaming an image file means changing
	 * the string here too.
	 */
	public static final Theme MAIN_ICON = new Theme("status_main.png"); //$NON-NLS-1$
	public static final Theme VOL_ICON_TOP = new Theme("status_volume_top.png"); //$NON-NLS-1$
	public static final Theme VOL_ICON_BOTTOM = new Theme("status_volume_bottom.png"); //$NON-NLS-1$
	public static final Theme DATES_ICON = new Theme("status_dates.png"); //$NON-NLS-1$

	private Images() {
	}
}
