package jfix;

/** The asset classes the server knows; news comes as contracts of its own class. */
public class AssetClass {
    public static final String NEWS = "NEWS";

    /** The unresolved contract of a news source, to be resolved by the server. */
    public static Contract2 getNewsContract(String symbol, String currency) {
        // Contract id 0 and an empty exchange mark it as not yet resolved.
        return new Contract2(0, symbol, NEWS, "", currency);
    }
}
