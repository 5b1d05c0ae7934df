package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * The account a page is tied to: the session's default account, all accounts, or one account.
 */
public class AccountSelection {
	/**
	 * The cast picks the AccountSpec constructor; a bare null would match both.
	 */
	public static final AccountSelection DEFAULT = new AccountSelection((AccountSpec) null);
	public static final AccountSelection ALL = new AccountSelection(AccountSpec.ALL);

	private final AccountSpec accountSpec;
	/** the allocation group the page is tied to instead of an account */
	private final jfa.groups.Group reference;

	public AccountSelection(AccountSpec accountSpec) {
		this.accountSpec = accountSpec;
		this.reference = null;
	}

	public AccountSelection(jfa.groups.Group reference) {
		this.accountSpec = null;
		this.reference = reference;
	}

	/** True when the page follows the session's default account. */
	public boolean usesDefaultAccount() {
		// Each constructor sets one of the two to null, so only a null spec makes this true.
		return accountSpec == null && reference == null;
	}

	public boolean hasAccountSpec() {
		return accountSpec != null;
	}

	public AccountSpec getAccountSpec() {
		return accountSpec;
	}

	public boolean hasReference() {
		return reference != null;
	}

	public jfa.groups.Group getReference() {
		return reference;
	}

	/** the page is tied to no single account or group, so which orders it shows may be chosen */
	public boolean isSelectable() {
		// True for DEFAULT and ALL; false for a single account or any group.
		return reference == null && (accountSpec == null || accountSpec.isAll());
	}

	/** the account's or group's name; "" for the default account */
	public String toString() {
		// A group name wins; each constructor sets only one of the two.
		return reference != null ? reference.getName() : accountSpec != null ? accountSpec.getName() : "";
	}
}
