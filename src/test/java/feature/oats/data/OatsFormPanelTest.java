package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import trader.common.ScanException;

class OatsFormPanelTest {

	@Test
	void validationNamesTheFirstFieldToCorrectAndTheTypesOpenTheFields() {
		// Forced editable, so that validation and the enabling of fields behave as on an editable
		// form.
		OatsFormPanel form = new OatsFormPanel() {
			public boolean isEditable() {
				return true;
			}
		};
		// On an empty form, the account number is the first field the strict check names.
		assertSame(form.getAccountNumberField(), assertThrows(ScanException.class, () -> form.validate(true)).getField());
		form.getAccountNumberField().setValue("1234");

		// A member type that does not go with the account type.
		form.getAccountTypeCombo().setSelectedItem(AccountType.ACCOUNT);
		form.getMemberTypeCombo().setSelectedItem(MemberType.MEMBER);
		// The lenient check also rejects a member type that does not fit the account type.
		assertSame(form.getMemberTypeCombo(), assertThrows(ScanException.class, () -> form.validate(false)).getField());

		// A customer needs a name, and in a strict check a member name or id; the detail is closed.
		form.getAccountTypeCombo().setSelectedItem(AccountType.CUSTOMER);
		form.getMemberTypeCombo().setSelectedItem(MemberType.CUSTOMER);
		assertFalse(form.getMemberDetailField().isEnabled());
		assertSame(form.getAccountNameField(), assertThrows(ScanException.class, () -> form.validate(false)).getField());
		form.getAccountNameField().setText("Smith");
		// A name is enough for the lenient check; the strict one also wants a member name or id.
		assertDoesNotThrow(() -> form.validate(false));
		assertSame(form.getMemberDetailField(), assertThrows(ScanException.class, () -> form.validate(true)).getField());
		// A member id satisfies the strict check even though the detail field is disabled.
		form.getMemberIdField().setValue("ABC");
		assertDoesNotThrow(() -> form.validate(true));

		// An anonymous account has no name, so it is not asked for.
		form.getAccountTypeCombo().setSelectedItem(AccountType.ANONYMOUS);
		assertFalse(form.getAccountNameField().isEnabled());
	}
}
