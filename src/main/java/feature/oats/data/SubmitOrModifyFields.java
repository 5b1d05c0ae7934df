package feature.oats.data;

import feature.oats.config.OatsAccountConfig;
import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

/**
 * The order fields of a new-order or modify part of an OATS report, as the user fills them in.
 * A part is valid for submission only while its error text is null and the symbol is set.
 */
public class SubmitOrModifyFields {
    /**
     * The values are kept as the user typed them; nothing here parses or checks them.
     */
    private String symbol;
    private String quantity;
    private String price;
    private String expireDate;
    private String expireTime;
    /**
     * Null means no error. OatsReport.hasErrors treats any non-null text, even an empty one, as an
     * error.
     */
    private String errorText;
    private TimeInForceOats timeInForce;
    private YesNoCode solicited;
    private String handlingCode;
    private OatsAccountConfig account;
    private boolean own;
    private boolean reippDefault;
    private boolean firmRequired;
    private boolean customerRequired;
    private boolean clearingRequired;
    private boolean clearingAccountRequired;
    private boolean cftc;

    /**
     * The account the part is reported for, whether the order is the firm's own and whether the
     * REIPP default applies; the details the part then needs follow from them.
     */
    public void setAccount(OatsAccountConfig account, boolean own, boolean reippDefault) {
        this.account = account;
        this.own = own;
        this.reippDefault = reippDefault;
        // Runs only after all three values are stored, so it sees the new account, own and REIPP
        // values together, on every call.
        OrderFlagsUpdater.applyFields(this);
    }

    public OatsAccountConfig getAccount() {
        return this.account;
    }

    public boolean isOwn() {
        return this.own;
    }

    public boolean isReippDefault() {
        return this.reippDefault;
    }

    public boolean isFirmRequired() {
        return this.firmRequired;
    }

    /**
     * The required flags are set only within this package; other callers change them only through
     * setAccount.
     */
    void setFirmRequired(boolean required) {
        this.firmRequired = required;
    }

    public boolean isCustomerRequired() {
        return this.customerRequired;
    }

    void setCustomerRequired(boolean required) {
        this.customerRequired = required;
    }

    public boolean isClearingRequired() {
        return this.clearingRequired;
    }

    void setClearingRequired(boolean required) {
        this.clearingRequired = required;
    }

    public boolean isClearingAccountRequired() {
        return this.clearingAccountRequired;
    }

    void setClearingAccountRequired(boolean required) {
        this.clearingAccountRequired = required;
    }

    /** whether the account is reported as a CFTC account */
    public boolean isCftc() {
        return this.cftc;
    }

    /**
     * Package-private like the required flags; it stays false until set.
     */
    void setCftc(boolean cftc) {
        this.cftc = cftc;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getPrice() {
        return this.price;
    }

    public String getExpireDate() {
        return this.expireDate;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getErrorText() {
        return this.errorText;
    }

    public TimeInForceOats getTimeInForce() {
        return this.timeInForce;
    }

    /** whether the order was solicited */
    public YesNoCode getSolicited() {
        return this.solicited;
    }

    /** the special handling code of the order */
    public String getHandlingCode() {
        return this.handlingCode;
    }
}
