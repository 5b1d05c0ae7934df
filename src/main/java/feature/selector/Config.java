package feature.selector;

/**
 * The order actions that can be taken out of the feature selection: the times in force.
 */
public final class Config {
	public static final ActionSpec OPG = new ActionSpec("Tif_Opg"); //$NON-NLS-1$
	public static final ActionSpec IOC = new ActionSpec("Tif_Ioc"); //$NON-NLS-1$
	public static final ActionSpec FOK = new ActionSpec("Tif_Fok"); //$NON-NLS-1$
	public static final ActionSpec GTD = new ActionSpec("Tif_Gtd"); //$NON-NLS-1$
	public static final ActionSpec AUC = new ActionSpec("Tif_Auc"); //$NON-NLS-1$
	public static final ActionSpec DTC = new ActionSpec("Tif_Dtc"); //$NON-NLS-1$
	public static final ActionSpec RTH_IGNORE_OPG = new ActionSpec("Tif_Rth_Ignore_Opg"); //$NON-NLS-1$

	private Config() {
	}
}
