package jalrotor.portfolio;

import java.util.HashMap;
import java.util.Map;

/**
 * Which portfolio view shows each account. The mapping is built as views ask for it and is thrown
 * away on each logon, since the accounts may have changed.
 */
public class PortfolioMapping {
	/**
	 * Every access goes through the synchronized static methods, since views of any thread may
	 * ask.
	 */
	private static final Map<String, Object> VIEWS = new HashMap<String, Object>();


	public static synchronized void rebuild() {
		// Called on logon, so the views register again for the new accounts.
		VIEWS.clear();
	}

	public static synchronized Object get(String account) {
		return VIEWS.get(account);
	}

	public static synchronized void put(String account, Object view) {
		VIEWS.put(account, view);
	}
}
