package feature.oats.config;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

/**
 * The account part of an OATS report: the account's number, name and type, and the member the
 * order came through (its type, id, name and detail).
 */
public interface OatsAccountConfig {
	/**
	 * Only the account name and the member fields have setters; the types and the account number
	 * are read-only here.
	 */
	AccountType getAccountType();

	MemberType getMemberType();

	String getAccountNumber();

	String getAccountName();

	String getMemberId();

	String getMemberName();

	String getMemberDetail();

	void setAccountName(String accountName);

	void setMemberId(String id);

	void setMemberName(String name);

	void setMemberDetail(String detail);
}
