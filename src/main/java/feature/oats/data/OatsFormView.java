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

	void addDocumentListener(DocumentListener listener);

	void addActionListener(ActionListener listener);

	/**
	 * Throws for the first value that is missing or breaks a rule, naming the field to correct;
	 * a strict check also applies the rules a draft may still break.
	 */
	void validate(boolean strict) throws ScanException;
}
