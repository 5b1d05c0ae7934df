package feature.oats.data;

import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

/**
 * The order fields of a new-order or modify part of an OATS report, as the user fills them in.
 * A part is valid for submission only while its error text is null and the symbol is set.
 */
public class SubmitOrModifyFields {
    private String symbol;
    private String quantity;
    private String price;
    private String expireDate;
    private String expireTime;
    private String errorText;
    private TimeInForceOats timeInForce;
    private YesNoCode solicited;
    private String handlingCode;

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
