package jalrotor.models;

/**
 * The cash row of the models table: the account's value held outside any model. It sorts after the
 * accounts.
 */
class CashValue extends ModelValue {
	CashValue( String accountId) {
		// Keyed by the account id, like the model rows.
		super( accountId);
	}
}
