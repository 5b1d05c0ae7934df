package jfix;

/**
 * An account with the family it belongs to: the group that holds it, or the account itself.
 */
public class AccountInfo {
	private final String account;
	/**
	 * Equals the account itself when the account belongs to no group.
	 */
	private final String family;

	public AccountInfo(String account, String family) {
		this.account = account;
		this.family = family;
	}

	public String account() {
		return account;
	}

	public String family() {
		return family;
	}
}
