package trader.common;

/**
 * The pictures of the feature status panel, from the class path's images.
 */
public final class Images {
	public static final ClasspathIcon MAIN_ICON = new ClasspathIcon("status_main.png"); //$NON-NLS-1$
	public static final ClasspathIcon VOL_ICON_TOP = new ClasspathIcon("status_volume_top.png"); //$NON-NLS-1$
	public static final ClasspathIcon VOL_ICON_BOTTOM = new ClasspathIcon("status_volume_bottom.png"); //$NON-NLS-1$
	public static final ClasspathIcon DATES_ICON = new ClasspathIcon("status_dates.png"); //$NON-NLS-1$

	/**
	 * The private constructor means the class only holds constants and is never instantiated.
	 */
	private Images() {
	}
}
