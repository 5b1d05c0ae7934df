package feature.oats.data;

import feature.oats.config.OatsAccountConfig;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

import trader.common.ScanException;

/**
 * The account part of an OATS report form as its dialog sees it: the values it holds, whether
 * they may be edited, listeners of their changes, and the check run before the report is sent.
 */
public interface OatsFormView {
	OatsAccountConfig asConfig();

	boolean isEditable();

	/**
	 * An implementation may refuse listeners with UnsupportedOperationException, as ColumnMap
	 * does.
	 */
	void addDocumentListener(DocumentListener listener);

	void addActionListener(ActionListener listener);

	/**
	 * Throws for the first value that is missing or breaks a rule, naming the field to correct;
	 * a strict check also applies the rules a draft may still break.
	 */
	void validate(boolean strict) throws ScanException;

	/** the account the report is for */
	OatsAccountConfig getAccount();

	/** whether the order is the firm's own */
	boolean isOwn();

	/** whether the REIPP default applies to the order */
	boolean isReippDefault();

	/**
	 * setCftc marks the order as CFTC; the others mark fields as required.
	 */
	void setFirmRequired(boolean required);

	void setCustomerRequired(boolean required);

	void setClearingRequired(boolean required);

	void setClearingAccountRequired(boolean required);

	void setCftc(boolean cftc);
}
