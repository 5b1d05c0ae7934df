package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * The account a page is tied to: the session's default account, all accounts, or one account.
 */
public class AccountSelection {
	public static final AccountSelection DEFAULT = new AccountSelection(null);
	public static final AccountSelection ALL = new AccountSelection(AccountSpec.ALL);

	private final AccountSpec accountSpec;

	public AccountSelection(AccountSpec accountSpec) {
		this.accountSpec = accountSpec;
	}

	/** True when the page follows the session's default account. */
	public boolean usesDefaultAccount() {
		return accountSpec == null;
	}

	public boolean hasAccountSpec() {
		return accountSpec != null;
	}

	public AccountSpec getAccountSpec() {
		return accountSpec;
	}
}
