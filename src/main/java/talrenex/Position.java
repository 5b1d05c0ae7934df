/*
 * Holds one contract's position in one account: the account, contract id, symbol, sec type and
 * quantity are set by the constructor and only read through getters.
 */
package talrenex;

/**
 * Position of one contract in one account, as the executions report it.
 */
public class Position
{
    private final String account;
    private final int contractId;
    private final String symbol;
    private final String secType;
    /**
     * Kept as given, so its sign and range are whatever the caller passes; nothing here checks
     * them.
     */
    private int quantity;

    public Position(String account, int contractId, String symbol, String secType, int quantity)
    {
        this.account = account;
        this.contractId = contractId;
        this.symbol = symbol;
        this.secType = secType;
        this.quantity = quantity;
    }

    public String getAccount()
    {
        return account;
    }

    public int getContractId()
    {
        return contractId;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public String getSecType()
    {
        return secType;
    }

    public int getQuantity()
    {
        return quantity;
    }
}
