package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

class OrderFlagsUpdaterTest {

	@Test
	void theTypesPickedOnTheFormDecideTheDetailsAnOwnOrderNeeds() throws Exception {
		// Settings go to a fresh temporary directory, so the form reads nothing saved by another
		// run.
		System.setProperty("settings.dir", Files.createTempDirectory("oatsflags").toString());
		// isEditable always answers true here, whatever state the form would otherwise report.
		OatsFormPanel form = new OatsFormPanel() {
			public boolean isEditable() {
				return true;
			}
		};
		// a member account with a riskless principal member: the firm's details and clearing are needed
		form.getMemberTypeCombo().setSelectedItem(MemberType.RISKLESS);
		form.getAccountTypeCombo().setSelectedItem(AccountType.MEMBER);
		assertTrue(form.isFirmRequired());
		assertTrue(form.isClearingRequired());
		assertFalse(form.isCustomerRequired());

		// the same account seen from an order's fields that is not the firm's own needs nothing
		SubmitOrModifyFields fields = new SubmitOrModifyFields();
		// The second argument says whether the order is the firm's own. With false, firm and
		// clearing stay unrequired even for a member account.
		fields.setAccount(form, false, true);
		assertFalse(fields.isFirmRequired());
		assertFalse(fields.isClearingRequired());
		fields.setAccount(form, true, true);
		assertTrue(fields.isFirmRequired());

		// a customer account is not the firm's own: every flag drops
		form.getAccountTypeCombo().setSelectedItem(AccountType.CUSTOMER);
		assertFalse(form.isFirmRequired());
		assertFalse(form.isClearingRequired());
	}
}
