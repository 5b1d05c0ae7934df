package jfix;

import java.util.Map;

/**
 * The server's answer to a what-if order (an execution report, 35=8, with the what-if flag 6091=1):
 * what the order would change, without placing it. No line of the client code gives its fields;
 * they are the simplest its readers imply: the change of the initial margin (6092) and of the
 * maintenance margin (6093), the equity with loan after the order (6094) and the commission
 * (12, the commission tag of FIX). Its name is the order's symbol, side and quantity.
 */
public class WhatIfReport extends FixModel {
    private final Map<Integer, String> fields;

    public WhatIfReport(Map<Integer, String> fields) {
        // Only side "2" reads as SELL; any other side, even a missing one, reads as BUY. For
        // example, 54=2, 38=100, 55=XYZ gives "SELL 100 XYZ". A missing quantity or symbol shows
        // as "null".
        super(("2".equals(fields.get(54)) ? "SELL " : "BUY ") + fields.get(38) + " " + fields.get(55));
        this.fields = fields;
        // A field the answer lacks is passed to addRow as null.
        addRow("Init_Margin_Change", fields.get(6092));
        addRow("Maint_Margin_Change", fields.get(6093));
        addRow("Equity_With_Loan_After", fields.get(6094));
        addRow("Commission", fields.get(12));
    }

    /** the value of the field, null when the answer has none */
    public String getField(int tag) {
        return fields.get(tag);
    }

    /** the reason code (103) of an answer that refuses the order */
    public String getErrorCode() {
        // With no field 103, this returns the text "null", not null.
        return String.valueOf(fields.get(103));
    }
}
