/*
 * Works out which form fields are required from the account's member type and account type,
 * ownership and the reipp default, and writes the flags back through an OatsFormView. applyFields
 * wraps submitted fields in a view so the same rules serve both entry points.
 */
package feature.oats.data;

import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

public class OrderFlagsUpdater {
    public static void applyFields(SubmitOrModifyFields fields) {
        applyMemberFlags(new FieldsFormView(fields));
    }

    public static void applyMemberFlags(OatsFormView formView) {
        MemberType memberType = formView.getAccount().getMemberType();
        boolean own = formView.isOwn();
        boolean accountMember = formView.getAccount().getAccountType() == AccountType.MEMBER;
        boolean accountCustomer = formView.getAccount().getAccountType() == AccountType.CUSTOMER;
        boolean accountCFTC = formView.getAccount().getAccountType() == AccountType.CFTC;
        boolean reippDefault = formView.isReippDefault();

        boolean customerRequired = memberType == MemberType.CUSTOMER || memberType == MemberType.CORPORATE;
        boolean firmRequired = accountMember && (memberType == MemberType.RISKLESS || memberType == MemberType.PRINCIPAL);

        // Every flag needs own to be true. E.g. an own MEMBER account with RISKLESS type sets
        // firm, clearing and clearing account required; customer stays false because the type is
        // not CUSTOMER or CORPORATE, and cftc is false.
        formView.setFirmRequired(own && firmRequired);
        formView.setCustomerRequired(own && accountMember && reippDefault && customerRequired);
        formView.setClearingRequired(own && (accountMember || accountCustomer));
        formView.setClearingAccountRequired(own && (accountMember || accountCustomer));

        formView.setCftc(own && (accountCFTC));
    }
}
