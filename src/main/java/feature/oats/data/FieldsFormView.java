package feature.oats.data;

import feature.oats.config.OatsAccountConfig;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;

import jutils.Log;

/**
 * The order fields of a report part seen as a form: its account and flags are the fields' own.
 * The fields are not shown in widgets, so they take no listeners.
 */
class FieldsFormView implements OatsFormView {
	private final SubmitOrModifyFields fields;

	FieldsFormView(SubmitOrModifyFields fields) {
		this.fields = fields;
	}

	public OatsAccountConfig asConfig() {
		// The fields' own account serves as both the config and the account.
		return this.fields.getAccount();
	}

	public OatsAccountConfig getAccount() {
		return this.fields.getAccount();
	}

	/** a part's fields are the user's to fill in until it is sent */
	public boolean isEditable() {
		return true;
	}

	public void addDocumentListener(DocumentListener listener) {
		// Throws instead of ignoring, so a caller expecting change events learns it will get none.
		throw new UnsupportedOperationException("order fields have no text document");
	}

	public void addActionListener(ActionListener listener) {
		throw new UnsupportedOperationException("order fields have no widgets");
	}

	/** the symbol must be set and no error text stand; a strict check also asks a numeric quantity and price */
	public void validate(boolean strict) throws ScanException {
		// Checks run in order: a missing symbol is reported before any error text, and error text
		// before the numbers.
		if (Log.isEmpty(this.fields.getSymbol())) {
			throw new ScanException(DefaultLocationTag.missingValue.format("Symbol"));
		}
		if (this.fields.getErrorText() != null) {
			throw new ScanException(this.fields.getErrorText());
		}
		// A non-strict check lets quantity and price stay unfilled or non-numeric.
		if (strict && !(OatsHelper.isValidNumber(this.fields.getQuantity()) && OatsHelper.isValidNumber(this.fields.getPrice()))) {
			throw new ScanException(DefaultLocationTag.invalidValue.format(new String[]{"Quantity"}));
		}
	}

	public boolean isOwn() {
		return this.fields.isOwn();
	}

	public boolean isReippDefault() {
		return this.fields.isReippDefault();
	}

	/**
	 * The requirement flags go straight to the fields; this view keeps no state of its own.
	 */
	public void setFirmRequired(boolean required) {
		this.fields.setFirmRequired(required);
	}

	public void setCustomerRequired(boolean required) {
		this.fields.setCustomerRequired(required);
	}

	public void setClearingRequired(boolean required) {
		this.fields.setClearingRequired(required);
	}

	public void setClearingAccountRequired(boolean required) {
		this.fields.setClearingAccountRequired(required);
	}

	public void setCftc(boolean cftc) {
		this.fields.setCftc(cftc);
	}
}
