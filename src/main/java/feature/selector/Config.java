/*
 * Holds shared feature constants: seven OrderActionItem times in force, a long run of
 * SelectionItem constants, and the public skipTagging flag. Each constant is built once, with a
 * fixed key string, when the class is initialized. SelectionItem does not override equals or
 * hashCode, so features are matched by object identity. Callers must therefore use these shared
 * instances rather than build a new SelectionItem with the same key. The key is what getKey, d and
 * toString return, and what getTitle and getMessage pass to ji18n.Language.get.
 */
package feature.selector;

/**
 * The order actions that can be taken out of the feature selection: the times in force.
 */
public final class Config {
	/**
	 * These keys carry a Tif_ prefix and differ from the field names: OPG has getKey() "Tif_Opg".
	 * Logs, toString and the language lookup all see the prefixed form, never the field name.
	 */
	public static final OrderActionItem OPG = new OrderActionItem("Tif_Opg"); //$NON-NLS-1$
	public static final OrderActionItem IOC = new OrderActionItem("Tif_Ioc"); //$NON-NLS-1$
	public static final OrderActionItem FOK = new OrderActionItem("Tif_Fok"); //$NON-NLS-1$
	public static final OrderActionItem GTD = new OrderActionItem("Tif_Gtd"); //$NON-NLS-1$
	public static final OrderActionItem AUC = new OrderActionItem("Tif_Auc"); //$NON-NLS-1$
	public static final OrderActionItem DTC = new OrderActionItem("Tif_Dtc"); //$NON-NLS-1$
	/**
	 * Only the exact key string reaches getTitle and getMessage. Renaming this field leaves its
	 * texts unchanged, while editing the string changes which language entry is looked up.
	 */
	public static final OrderActionItem RTH_IGNORE_OPG = new OrderActionItem("Tif_Rth_Ignore_Opg"); //$NON-NLS-1$

	/**
	 * Private and empty: the class only carries static fields, and no instance can be made outside
	 * it.
	 */
	private Config() {
	}

	/** Set, the context menu builder leaves the menus untagged and unrecorded. */
	public static boolean skipTagging;

	/** the features that the context menus' items belong to */
	public static final SelectionItem Ah = new SelectionItem("Ah"); //$NON-NLS-1$
	/**
	 * From here each key equals its field's name, so toString of Bb prints "Bb". Keys are
	 * case-sensitive strings, so Ah and ah, or Ch and ch, are separate features with separate
	 * lookup keys.
	 */
	public static final SelectionItem Bb = new SelectionItem("Bb"); //$NON-NLS-1$
	public static final SelectionItem Bh = new SelectionItem("Bh"); //$NON-NLS-1$
	public static final SelectionItem Cb = new SelectionItem("Cb"); //$NON-NLS-1$
	public static final SelectionItem Ch = new SelectionItem("Ch"); //$NON-NLS-1$
	public static final SelectionItem D = new SelectionItem("D"); //$NON-NLS-1$
	public static final SelectionItem Dh = new SelectionItem("Dh"); //$NON-NLS-1$
	public static final SelectionItem Eb = new SelectionItem("Eb"); //$NON-NLS-1$
	public static final SelectionItem Ec = new SelectionItem("Ec"); //$NON-NLS-1$
	public static final SelectionItem F = new SelectionItem("F"); //$NON-NLS-1$
	public static final SelectionItem G = new SelectionItem("G"); //$NON-NLS-1$
	public static final SelectionItem Gg = new SelectionItem("Gg"); //$NON-NLS-1$
	public static final SelectionItem H = new SelectionItem("H"); //$NON-NLS-1$
	public static final SelectionItem Hb = new SelectionItem("Hb"); //$NON-NLS-1$
	public static final SelectionItem Ib = new SelectionItem("Ib"); //$NON-NLS-1$
	public static final SelectionItem Ig = new SelectionItem("Ig"); //$NON-NLS-1$
	public static final SelectionItem Jb = new SelectionItem("Jb"); //$NON-NLS-1$
	public static final SelectionItem Jd = new SelectionItem("Jd"); //$NON-NLS-1$
	public static final SelectionItem Kb = new SelectionItem("Kb"); //$NON-NLS-1$
	public static final SelectionItem Kd = new SelectionItem("Kd"); //$NON-NLS-1$
	public static final SelectionItem Kg = new SelectionItem("Kg"); //$NON-NLS-1$
	public static final SelectionItem Lb = new SelectionItem("Lb"); //$NON-NLS-1$
	public static final SelectionItem Lc = new SelectionItem("Lc"); //$NON-NLS-1$
	/**
	 * Single-letter and two-letter keys are mixed freely; nothing in the shown code gives the
	 * length or letters of a key any meaning beyond being a distinct string.
	 */
	public static final SelectionItem M = new SelectionItem("M"); //$NON-NLS-1$
	public static final SelectionItem Mb = new SelectionItem("Mb"); //$NON-NLS-1$
	public static final SelectionItem Mc = new SelectionItem("Mc"); //$NON-NLS-1$
	public static final SelectionItem Mg = new SelectionItem("Mg"); //$NON-NLS-1$
	public static final SelectionItem Mh = new SelectionItem("Mh"); //$NON-NLS-1$
	public static final SelectionItem Nc = new SelectionItem("Nc"); //$NON-NLS-1$
	public static final SelectionItem Oc = new SelectionItem("Oc"); //$NON-NLS-1$
	public static final SelectionItem Og = new SelectionItem("Og"); //$NON-NLS-1$
	public static final SelectionItem Pc = new SelectionItem("Pc"); //$NON-NLS-1$
	public static final SelectionItem Ph = new SelectionItem("Ph"); //$NON-NLS-1$
	public static final SelectionItem Qc = new SelectionItem("Qc"); //$NON-NLS-1$
	public static final SelectionItem Qg = new SelectionItem("Qg"); //$NON-NLS-1$
	public static final SelectionItem Rc = new SelectionItem("Rc"); //$NON-NLS-1$
	public static final SelectionItem Rh = new SelectionItem("Rh"); //$NON-NLS-1$
	public static final SelectionItem Sg = new SelectionItem("Sg"); //$NON-NLS-1$
	public static final SelectionItem T = new SelectionItem("T"); //$NON-NLS-1$
	public static final SelectionItem Tg = new SelectionItem("Tg"); //$NON-NLS-1$
	public static final SelectionItem U = new SelectionItem("U"); //$NON-NLS-1$
	public static final SelectionItem Ug = new SelectionItem("Ug"); //$NON-NLS-1$
	public static final SelectionItem Uh = new SelectionItem("Uh"); //$NON-NLS-1$
	public static final SelectionItem V = new SelectionItem("V"); //$NON-NLS-1$
	public static final SelectionItem Vc = new SelectionItem("Vc"); //$NON-NLS-1$
	public static final SelectionItem Wb = new SelectionItem("Wb"); //$NON-NLS-1$
	public static final SelectionItem Wc = new SelectionItem("Wc"); //$NON-NLS-1$
	public static final SelectionItem Wh = new SelectionItem("Wh"); //$NON-NLS-1$
	public static final SelectionItem Xb = new SelectionItem("Xb"); //$NON-NLS-1$
	public static final SelectionItem Xc = new SelectionItem("Xc"); //$NON-NLS-1$
	public static final SelectionItem Xh = new SelectionItem("Xh"); //$NON-NLS-1$
	public static final SelectionItem Yb = new SelectionItem("Yb"); //$NON-NLS-1$
	public static final SelectionItem Yc = new SelectionItem("Yc"); //$NON-NLS-1$
	public static final SelectionItem Zb = new SelectionItem("Zb"); //$NON-NLS-1$
	public static final SelectionItem Zc = new SelectionItem("Zc"); //$NON-NLS-1$
	/**
	 * The lower-case keys start here. Config.a is its own instance, and because items are compared
	 * by identity, a check against Config.a never matches any other constant.
	 */
	public static final SelectionItem a = new SelectionItem("a"); //$NON-NLS-1$
	public static final SelectionItem ac = new SelectionItem("ac"); //$NON-NLS-1$
	public static final SelectionItem ad = new SelectionItem("ad"); //$NON-NLS-1$
	public static final SelectionItem ah = new SelectionItem("ah"); //$NON-NLS-1$
	public static final SelectionItem bc = new SelectionItem("bc"); //$NON-NLS-1$
	public static final SelectionItem bh = new SelectionItem("bh"); //$NON-NLS-1$
	public static final SelectionItem cc = new SelectionItem("cc"); //$NON-NLS-1$
	public static final SelectionItem cd = new SelectionItem("cd"); //$NON-NLS-1$
	public static final SelectionItem ch = new SelectionItem("ch"); //$NON-NLS-1$
	public static final SelectionItem dd = new SelectionItem("dd"); //$NON-NLS-1$
	public static final SelectionItem dh = new SelectionItem("dh"); //$NON-NLS-1$
	/**
	 * The field initializers run in declaration order during class initialization, but none reads
	 * another, so reordering these lines changes nothing the shown code observes.
	 */
	public static final SelectionItem e = new SelectionItem("e"); //$NON-NLS-1$
	public static final SelectionItem eh = new SelectionItem("eh"); //$NON-NLS-1$
	public static final SelectionItem fc = new SelectionItem("fc"); //$NON-NLS-1$
	public static final SelectionItem gb = new SelectionItem("gb"); //$NON-NLS-1$
	public static final SelectionItem gc = new SelectionItem("gc"); //$NON-NLS-1$
	public static final SelectionItem gd = new SelectionItem("gd"); //$NON-NLS-1$
	public static final SelectionItem hc = new SelectionItem("hc"); //$NON-NLS-1$
	public static final SelectionItem ic = new SelectionItem("ic"); //$NON-NLS-1$
	public static final SelectionItem j = new SelectionItem("j"); //$NON-NLS-1$
	public static final SelectionItem jc = new SelectionItem("jc"); //$NON-NLS-1$
	public static final SelectionItem jh = new SelectionItem("jh"); //$NON-NLS-1$
	public static final SelectionItem k = new SelectionItem("k"); //$NON-NLS-1$
	public static final SelectionItem l = new SelectionItem("l"); //$NON-NLS-1$
	public static final SelectionItem m = new SelectionItem("m"); //$NON-NLS-1$
	public static final SelectionItem mc = new SelectionItem("mc"); //$NON-NLS-1$
	public static final SelectionItem nc = new SelectionItem("nc"); //$NON-NLS-1$
	public static final SelectionItem nh = new SelectionItem("nh"); //$NON-NLS-1$
	public static final SelectionItem o = new SelectionItem("o"); //$NON-NLS-1$
	public static final SelectionItem oc = new SelectionItem("oc"); //$NON-NLS-1$
	public static final SelectionItem oh = new SelectionItem("oh"); //$NON-NLS-1$
	public static final SelectionItem p = new SelectionItem("p"); //$NON-NLS-1$
	public static final SelectionItem ph = new SelectionItem("ph"); //$NON-NLS-1$
	public static final SelectionItem q = new SelectionItem("q"); //$NON-NLS-1$
	public static final SelectionItem qc = new SelectionItem("qc"); //$NON-NLS-1$
	public static final SelectionItem qh = new SelectionItem("qh"); //$NON-NLS-1$
	public static final SelectionItem r = new SelectionItem("r"); //$NON-NLS-1$
	public static final SelectionItem rc = new SelectionItem("rc"); //$NON-NLS-1$
	public static final SelectionItem rh = new SelectionItem("rh"); //$NON-NLS-1$
	public static final SelectionItem sc = new SelectionItem("sc"); //$NON-NLS-1$
	public static final SelectionItem sh = new SelectionItem("sh"); //$NON-NLS-1$
	public static final SelectionItem th = new SelectionItem("th"); //$NON-NLS-1$
	public static final SelectionItem uh = new SelectionItem("uh"); //$NON-NLS-1$
	public static final SelectionItem vc = new SelectionItem("vc"); //$NON-NLS-1$
	public static final SelectionItem vh = new SelectionItem("vh"); //$NON-NLS-1$
	public static final SelectionItem wc = new SelectionItem("wc"); //$NON-NLS-1$
	public static final SelectionItem wh = new SelectionItem("wh"); //$NON-NLS-1$
	public static final SelectionItem xh = new SelectionItem("xh"); //$NON-NLS-1$
	public static final SelectionItem yh = new SelectionItem("yh"); //$NON-NLS-1$
	/**
	 * A feature added here needs its own key string. Two fields built from the same key would be
	 * distinct objects that look alike only in toString and in the language lookup.
	 */
	public static final SelectionItem zh = new SelectionItem("zh"); //$NON-NLS-1$
}
