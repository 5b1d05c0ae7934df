package feature.oats.data;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

/**
 * Which fields of an editable OATS form the selected types leave open: an anonymous account has
 * no name but needs a member detail, and only customer and account types name the member, which
 * an exchange or a foreign account does not have.
 */
class FormRules {
	static void apply(OatsFormPanel panel) {
		// A read-only form keeps its fields as they are.
		if (!panel.isEditable()) {
			return;
		}
		AccountType account = panel.getAccountType();
		MemberType member = panel.getMemberType();
		boolean anonymous = account == AccountType.ANONYMOUS;
		boolean named = account == AccountType.CUSTOMER || account == AccountType.ACCOUNT;
		panel.setAccountNameEnabled(!anonymous);
		panel.setMemberDetailEnabled(anonymous);
		// A customer account through an exchange member leaves member id and name closed.
		panel.setMemberIdEnabled(named && member != MemberType.EXCHANGE);
		panel.setMemberNameEnabled(named && member != MemberType.EXCHANGE);
	}
}
