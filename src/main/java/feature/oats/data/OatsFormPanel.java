/*
 * Holds the Swing widgets for an OATS account and is also the OatsAccountConfig they describe, so
 * its getters read live widget values. populate loads a config with the updating flag set, so
 * FormActionListener ignores the combo events that loading fires. On a user change of either type
 * combo, updateEnabledState enables the widgets and then lets FormRules and OrderFlagsUpdater
 * narrow fields and set the required flags. copyTo writes the name and member values back into a
 * config, and validate checks the fields and type pairs, throwing a ScanException on the first
 * failure.
 */
package feature.oats.data;

import feature.oats.config.OatsAccountConfig;
import feature.oats.config.OatsConfig;
import feature.oats.dialog.ConfigField;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import jutils.Log;
import trader.common.ScanException;
import trader.common.document.DocumentEditor;
import trader.common.document.Documents;
import trader.common.tag.DefaultLocationTag;

public abstract class OatsFormPanel
		implements OatsFormView, OatsAccountConfig {
	private final ConfigField accountNumber;
	private final JTextField accountNameField;
	private final JComboBox accountTypeCombo;
	private final JComboBox memberTypeCombo;
	private final ConfigField memberIdField;
	private final ConfigField memberNameField;
	private final ConfigField memberDetailField;
	/**
	 * True only while populate copies a config into the widgets; FormActionListener reads it
	 * through isUpdating and then skips recomputing the enabled state.
	 */
	private boolean updating;
	/**
	 * Changing this value reruns OrderFlagsUpdater through the setter, so the required flags
	 * follow it at once.
	 */
	private boolean reippDefault;
	/** the details the order needs besides the account, as OrderFlagsUpdater works them out */
	private boolean firmRequired;
	private boolean customerRequired;
	private boolean clearingRequired;
	private boolean clearingAccountRequired;
	private boolean cftc;

	/**
	 * Returns the panel itself, so callers see the current widget contents rather than a copy
	 * taken at call time.
	 */
	@Override
	public OatsAccountConfig asConfig() {
		return this;
	}

	@Override
	public OatsAccountConfig getAccount() {
		return this;
	}

	/** a member account is the member firm's own */
	@Override
	public boolean isOwn() {
		return getAccountType() == AccountType.MEMBER;
	}

	@Override
	public boolean isReippDefault() {
		return this.reippDefault;
	}

	/**
	 * The member flags are recomputed straight away so the required-field flags match the new
	 * default without waiting for a combo change.
	 */
	public void setReippDefault(boolean reippDefault) {
		this.reippDefault = reippDefault;
		OrderFlagsUpdater.applyMemberFlags(this);
	}

	@Override
	public void setFirmRequired(boolean required) {
		this.firmRequired = required;
	}

	public boolean isFirmRequired() {
		return this.firmRequired;
	}

	@Override
	public void setCustomerRequired(boolean required) {
		this.customerRequired = required;
	}

	public boolean isCustomerRequired() {
		return this.customerRequired;
	}

	@Override
	public void setClearingRequired(boolean required) {
		this.clearingRequired = required;
	}

	public boolean isClearingRequired() {
		return this.clearingRequired;
	}

	@Override
	public void setClearingAccountRequired(boolean required) {
		this.clearingAccountRequired = required;
	}

	public boolean isClearingAccountRequired() {
		return this.clearingAccountRequired;
	}

	@Override
	public void setCftc(boolean cftc) {
		this.cftc = cftc;
	}

	public boolean isCftc() {
		return this.cftc;
	}

	public JComboBox getAccountTypeCombo() {
		return this.accountTypeCombo;
	}

	public JComboBox getMemberTypeCombo() {
		return this.memberTypeCombo;
	}

	public ConfigField getMemberIdField() {
		return this.memberIdField;
	}

	public ConfigField getMemberNameField() {
		return this.memberNameField;
	}

	public ConfigField getAccountNumberField() {
		return this.accountNumber;
	}

	public ConfigField getMemberDetailField() {
		return this.memberDetailField;
	}

	public JTextField getAccountNameField() {
		return this.accountNameField;
	}

	/**
	 * Unlike the other enable setters, disabling the account number keeps whatever value it holds.
	 */
	public void setAccountNumberEnabled(final boolean enabled) {
		this.accountNumber.setEnabled(enabled);
	}

	/**
	 * Goes through setEnabledOrClear, so disabling also empties the member detail.
	 */
	public void setMemberDetailEnabled(final boolean enabled) {
		setEnabledOrClear(this.memberDetailField, enabled);
	}

	public void setMemberIdEnabled(final boolean enabled) {
		setEnabledOrClear(this.memberIdField, enabled);
	}

	public void setAccountNameEnabled(final boolean enabled) {
		setEnabledOrClear(this.accountNameField, enabled);
	}

	public void setMemberNameEnabled(final boolean enabled) {
		setEnabledOrClear(this.memberNameField, enabled);
	}

	/**
	 * Casts the combo's selected item; with nothing selected the result is null, and validate's
	 * identity tests then match no account type.
	 */
	@Override
	public AccountType getAccountType() {
		return (AccountType) this.accountTypeCombo
				.getSelectedItem();
	}

	@Override
	public MemberType getMemberType() {
		return (MemberType) this.memberTypeCombo
				.getSelectedItem();
	}

	@Override
	public String getAccountNumber() {
		return this.accountNumber.getValue();
	}

	@Override
	public String getMemberName() {
		return this.memberNameField.getValue();
	}

	@Override
	public String getMemberId() {
		return this.memberIdField.getValue();
	}

	@Override
	public String getMemberDetail() {
		return this.memberDetailField.getValue();
	}

	@Override
	public String getAccountName() {
		return this.accountNameField.getText();
	}

	@Override
	public void setMemberName(final String name) {
		this.memberNameField.setValue(name);
	}

	@Override
	public void setMemberDetail(final String detail) {
		this.memberDetailField.setValue(detail);
	}

	@Override
	public void setMemberId(final String id) {
		this.memberIdField.setValue(id);
	}

	@Override
	public void setAccountName(final String accountName) {
		this.accountNameField.setText(accountName);
	}

	public OatsFormPanel() {
		this.accountNumber = new ConfigField(OatsConfig.ACCOUNT_NUMBER);
		this.accountNameField = OatsUi.createTextField(20, false);
		this.accountTypeCombo = new JComboBox();
		this.memberTypeCombo = new JComboBox();
		this.memberIdField = new ConfigField(OatsConfig.MEMBER_ID);
		this.memberNameField = new ConfigField(
				OatsConfig.MEMBER_NAME);
		this.memberDetailField = new ConfigField(
				OatsConfig.MEMBER_DETAIL);
		// The combos are filled before the listener is attached, so any selection made while
		// filling them does not call updateEnabledState on a half-built panel.
		AccountType.populate(this.accountTypeCombo);
		MemberType.populate(this.memberTypeCombo);
		// One listener instance serves both combos, so a change of either type refreshes the
		// enabled state.
		final ActionListener typeListener = new FormActionListener(this);
		this.accountTypeCombo.addActionListener(typeListener);
		this.memberTypeCombo.addActionListener(typeListener);
		this.accountNumber
				.setEditor(new DocumentEditor(Documents.createLimited(4)));
		this.memberIdField
				.setEditor(new DocumentEditor(OatsUi.createDocument(12, false)));
		this.memberNameField
				.setEditor(new DocumentEditor(OatsUi.createDocument(12, false)));
		this.memberDetailField
				.setEditor(new DocumentEditor(OatsUi.createDocument(12, false)));
	}

	/**
	 * Every widget is first enabled or disabled from isEditable, and only then do FormRules and
	 * OrderFlagsUpdater run. Running the rules after this blanket step lets them disable or clear
	 * single fields without being overwritten.
	 */
	public void updateEnabledState() {
		this.memberIdField.setEnabled(this.isEditable());
		this.memberNameField.setEnabled(this.isEditable());
		this.accountTypeCombo.setEnabled(this.isEditable());
		this.memberTypeCombo.setEnabled(this.isEditable());
		this.accountNumber.setEnabled(this.isEditable());
		this.accountNameField.setEnabled(this.isEditable());
		FormRules.apply(this);
		OrderFlagsUpdater.applyMemberFlags(this);
	}

	/**
	 * Text and field values are set before the two combos, and updating stays true across the
	 * combo selections whose action events would otherwise reach FormActionListener. The enabled
	 * state is therefore not recomputed here, and the caller has to call updateEnabledState for
	 * the loaded types to take effect.
	 */
	public void populate(final OatsAccountConfig config) {
		this.updating = true;
		this.getAccountNameField().setText(config.getAccountName());
		this.getMemberIdField().setValue(config.getMemberId());
		this.getMemberNameField().setValue(config.getMemberName());
		this.getMemberDetailField().setValue(config.getMemberDetail());
		this.getAccountNumberField().setValue(config.getAccountNumber());
		this.getAccountTypeCombo().setSelectedItem(config.getAccountType());
		this.getMemberTypeCombo().setSelectedItem(config.getMemberType());
		this.updating = false;
	}

	/**
	 * Writes only the account name and the three member fields into config; the account number and
	 * both types in config are left as they were. Member id, name and detail are copied whether or
	 * not their fields are enabled.
	 */
	public void copyTo(final OatsAccountConfig config) {
		boolean updating = AbstractReport.flowGuard;
		OatsAccountConfig target = this;
		if (!updating) {
			if (this.getAccountNameField().isEnabled()) {
				config.setAccountName(this.getAccountNameField().getText());
				if (updating) {
					target = config;
					target.setAccountName("");
				}
			} else {
				target = config;
				target.setAccountName("");
			}
		} else {
			target.setAccountName("");
		}
		config.setMemberId(this.getMemberIdField().getValue());
		config.setMemberName(this.getMemberNameField().getValue());
		config.setMemberDetail(this.getMemberDetailField().getValue());
	}

	/**
	 * Covers every text input so that any edit reaches the listener; the combos are reached
	 * through addActionListener instead.
	 */
	@Override
	public void addDocumentListener(final DocumentListener listener) {
		this.accountNameField.getDocument().addDocumentListener(listener);
		this.accountNumber.addDocumentListener(listener);
		this.memberIdField.addDocumentListener(listener);
		this.memberNameField.addDocumentListener(listener);
		this.memberDetailField.addDocumentListener(listener);
	}

	/**
	 * Action events come from the account number and both combos; the account name field gets none
	 * here.
	 */
	@Override
	public void addActionListener(final ActionListener listener) {
		this.accountNumber.addActionListener(listener);
		this.memberTypeCombo.addActionListener(listener);
		this.accountTypeCombo.addActionListener(listener);
	}

	/**
	 * Checks run in a fixed order: account number, then the account/member type pair, then account
	 * name, then (strict only) the member detail for ANONYMOUS accounts and a member name or id
	 * for CUSTOMER and ACCOUNT types. A non-strict call checks only that an enabled account name
	 * is not empty and then returns.
	 */
	@Override
	public void validate(final boolean strict) throws ScanException {
		boolean anon = AbstractReport.flowGuard;
		Object value = this.accountNumber;
		// A disabled account number is not required; on both branches value ends up as the
		// selected account type.
		if (!anon) {
			if (((ConfigField) value).isEnabled()) {
				value = this.getAccountNumber();
				if (!anon) {
					if (Log.isEmpty((String) value)) {
						throw new ScanException(DefaultLocationTag.requiredField
								.format(DefaultLocationTag.accountNumberLabel), this.accountNumber);
					}
					value = this.accountTypeCombo.getSelectedItem();
				}
			} else {
				value = this.accountTypeCombo.getSelectedItem();
			}
		}
		final boolean anonymous = value == AccountType.ANONYMOUS;
		// These tests compare by identity with the enum constants, so a null account type matches
		// none of them, and only the account name and strict checks can fail.
		final boolean acct = this.accountTypeCombo.getSelectedItem() == AccountType.ACCOUNT;
		final boolean foreign = this.accountTypeCombo.getSelectedItem() == AccountType.FOREIGN;
		final boolean omnibus = this.accountTypeCombo.getSelectedItem() == AccountType.OMNIBUS;
		final boolean cust = this.getAccountTypeCombo().getSelectedItem() == AccountType.CUSTOMER;
		// Each flag holds the account types that forbid one member type: badAnonAcct for MEMBER,
		// badAnonId for BROKER, and badAnonCust for NON_MEMBER and EXCHANGE. For example, OMNIBUS
		// with BROKER fails, while ACCOUNT with BROKER passes because badAnonId is foreign ||
		// omnibus || anonymous.
		boolean badAnonAcct = foreign;
		if (!anon) {
			badAnonAcct = foreign || omnibus || acct;
		}
		boolean badAnonId = foreign;
		if (!anon) {
			badAnonId = foreign || omnibus || anonymous;
		}
		boolean badAnonCust = foreign;
		if (!anon) {
			badAnonCust = foreign || omnibus || acct || anonymous;
		}
		// member types that are not allowed with the selected account type
		final Object selected = this.memberTypeCombo.getSelectedItem();
		Object item = selected;
		MemberType type = MemberType.MEMBER;
		if (!anon) {
			if (item == type && badAnonAcct) {
				throw ScanException.forField("Member_Account_Combo_Invalid",
						this.memberTypeCombo);
			}
			item = selected;
			type = MemberType.BROKER;
		}
		if (!anon) {
			if (item == type && badAnonId) {
				throw ScanException.forField("Member_Account_Combo_Invalid",
						this.memberTypeCombo);
			}
			item = selected;
			type = MemberType.NON_MEMBER;
		}
		if (!anon) {
			if (item == type && badAnonCust) {
				throw ScanException.forField("Member_Account_Combo_Invalid",
						this.memberTypeCombo);
			}
			item = selected;
			type = MemberType.EXCHANGE;
		}
		if (!anon) {
			if (item == type && badAnonCust) {
				throw ScanException.forField("Member_Account_Combo_Invalid",
						this.memberTypeCombo);
			}
			item = selected;
			type = MemberType.CUSTOMER;
		}
		boolean check;
		// A CUSTOMER member type is rejected only when the account type is ANONYMOUS.
		if (item == type) {
			check = anonymous;
			if (!anon) {
				if (check) {
					throw ScanException.forField("Member_Account_Combo_Invalid",
							this.memberTypeCombo);
				}
				check = this.getAccountNameField().isEnabled();
			}
		} else {
			check = this.getAccountNameField().isEnabled();
		}
		// The account name is required only while its field is enabled, and its content is checked
		// with OatsUi.isInvalid only in strict mode.
		if (!anon) {
			if (check) {
				check = Log.isEmpty(this.getAccountNameField().getText());
				if (!anon) {
					if (check) {
						throw new ScanException(
								DefaultLocationTag.requiredField
										.format(DefaultLocationTag.accountNameLabel),
								this.getAccountNameField());
					}
					check = strict;
				}
				if (!anon) {
					if (check) {
						check = OatsUi.isInvalid(this.getAccountNameField().getText());
						if (!anon) {
							if (check) {
								throw new ScanException(DefaultLocationTag.invalidValue.format(
										new String[]{DefaultLocationTag.accountNameLabel.getText()}),
										this.getAccountNameField());
							}
							check = strict;
						}
					} else {
						check = strict;
					}
				}
			} else {
				check = strict;
			}
		}
		// In strict mode an ANONYMOUS account also needs a member detail value.
		if (!anon) {
			if (check) {
				check = anonymous;
				if (!anon) {
					if (check) {
						check = Log.isEmpty(this.getMemberDetailField().getValue());
						if (!anon) {
							if (check) {
								throw new ScanException(DefaultLocationTag.missingValue
										.format(this.getMemberDetailField().getLabel()),
										this.getMemberDetailField());
							}
							check = strict;
						}
					} else {
						check = strict;
					}
				}
			} else {
				check = strict;
			}
		}
		// Non-strict validation ends here.
		if (!anon) {
			if (!check) {
				return;
			}
			check = cust;
		}
		// For CUSTOMER or ACCOUNT types, at least one of member name and member id must be filled.
		// For example, an empty name with id "X" passes. The error names both fields but is
		// attached to the member detail field.
		if (!anon) {
			if (!check) {
				check = acct;
				if (!anon) {
					if (!check) {
						return;
					}
					check = Log.isEmpty(this.getMemberNameField().getValue());
				}
			} else {
				check = Log.isEmpty(this.getMemberNameField().getValue());
			}
		}
		if (!anon) {
			if (!check) {
				return;
			}
			check = Log.isEmpty(this.getMemberIdField().getValue());
		}
		if (check) {
			throw new ScanException(
					DefaultLocationTag.missingValue.format(this
							.getMemberNameField().getLabel()
							.getText()
							+ " or "
							+ this.getMemberIdField().getLabel()
							.getText()
							+ " "),
					this.getMemberDetailField());
		}
	}

	/**
	 * Disabling always empties the field, and copyTo, which copies member values regardless of
	 * enabled state, then writes an empty value. Enabling keeps the current value when
	 * AbstractReport.flowGuard is unset.
	 */
	private static void setEnabledOrClear(final ConfigField field, final boolean enabled) {
		if (!AbstractReport.flowGuard) {
			field.setEnabled(enabled);
			if (enabled) {
				return;
			}
		}
		field.setValue("");
	}

	/**
	 * Applies the same disable-and-clear rule to plain text fields such as the account name.
	 */
	private static void setEnabledOrClear(final JTextField field, final boolean enabled) {
		if (!AbstractReport.flowGuard) {
			field.setEnabled(enabled);
			if (enabled) {
				return;
			}
		}
		field.setText("");
	}

	/**
	 * Lets FormActionListener, in the same package, read the private updating flag.
	 */
	static boolean isUpdating(final OatsFormPanel panel) {
		return panel.updating;
	}
}
