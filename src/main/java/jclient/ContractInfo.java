package jclient;

/**
 * A contract as the server defined it in answer to a definition request: its id, symbol, the
 * exchange it was asked for, currency and security type.
 */
public class ContractInfo extends Instrument2 {

    public ContractInfo(Instrument2 defined) {
        // Copies the fields of the defined contract, account included. The issuer is not copied
        // and starts null.
        super(defined.getConid(), defined.getSymbol(), defined.getExchange(), defined.getCurrency(), defined.getSecType(),
                defined.getAccount());
    }

    private String issuer;

    /** who issued the contract (a warrant's issuer), as its definition gives it; null when none is known */
    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }
}
