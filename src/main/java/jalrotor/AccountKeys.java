package jalrotor;

/**
 * Names of the account position fields, in the index order of QuoteManager.keyValue.
 */
public class AccountKeys {
    /**
     * The index of a name is its key number, so names are never reordered or removed, only added
     * at the end; "NetLiquidation" is index 8.
     */
    public static final String[] keyNames = {
        "Currency", "CashBalance", "TotalCashBalance", "NetInterest", "StockMarketValue",
        "OptionMarketValue", "FutureOptionMarketValue", "FuturePnl", "NetLiquidation",
        "UnrealizedPnl", "RealizedPnl", "ExchangeRate", "AccountId", "AccountCode",
        "MutualFundBalance", "NetDividend", "MFundValue", "MMarketFundValue", "CorpBondValue",
        "TBondValue", "TBillValue", "WarrantValue", "FxCashBalance", "AccountName", "FundCode"
    };
}
