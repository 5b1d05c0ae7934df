package talrenex;

import jutils.DateTime;

import jfix.Contract2;

/**
 * What an API client's request for executions asks for (ixnorel.TradeReportRequest): each field
 * set narrows the fills reported, an unset one lets all through.
 */
public class TradeReportFilter {
    /** the client id of the fills' orders: the program's own, as API clients place none here; a request without one asks for it too */
    private static final int OWN_ORDERS = 0;

    private int clientId;
    private String accountCode = "";
    private DateTime time;
    private String symbol = "";
    private Contract2 secType;
    private String exchange = "";
    private int side;

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    /** fills from this time on */
    public void setTime(DateTime time) {
        this.time = time;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSecType(Contract2 secType) {
        this.secType = secType;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /** the FIX side code (jfix.SideConverter); a short sale is a sell */
    public void setSide(int side) {
        this.side = side;
    }

    /** whether the fill passes every field set */
    public boolean accepts(ExecReportElement fill) {
        jclient.Instrument2 contract = fill.getOrder() == null ? null : fill.getOrder().getInstrument();
        // Any client id other than 0 rejects every fill.
        return clientId == OWN_ORDERS
                && (accountCode.isEmpty() || accountCode.equals(ExecutionService.accountOf(fill)))
                && (time == null || fill.getTime() >= time.getTime().getTime())
                && (symbol.isEmpty() || symbol.equalsIgnoreCase(fill.getTicker()))
                && (secType == null || contract != null && secType.getCode().equals(contract.getSecType()))
                && (exchange.isEmpty() || exchange.equalsIgnoreCase(fill.getExchange()))
                && (side == 0 || (side == '5' ? '2' : side) == fill.getSide());
    }
}
